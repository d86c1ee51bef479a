/*
 * Lists the setters that MarkdownTextViewDelegate2 calls on its view manager; a manager must
 * implement all of them to receive markdown text props. Each setter takes the target view plus the
 * value after conversion. Primitive parameters are never null, because the delegate supplies
 * defaults. The Integer, ReadableMap and ReadableArray parameters, and markdown, can be null.
 */
package app.ui.delegates;

public interface MarkdownTextViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setEnableBlockContextMenu(android.view.View view, boolean value);
  void setStreamingConfig(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setEnableImagePress(android.view.View view, boolean value);
  void setSelectable(android.view.View view, boolean value);
  void setTextBreakStrategy(android.view.View view, String value);
  void setEnableTaskListItemToggle(android.view.View view, boolean value);
  /**
   * Receives the truncated int from the delegate, or 0 when the prop is unset.
   */
  void setNumberOfLines(android.view.View view, int value);
  void setEnableLinkPreview(android.view.View view, boolean value);
  void setEnableCodeBlockPress(android.view.View view, boolean value);
  void setAllowFontScaling(android.view.View view, boolean value);
  void setContextMenuItems(android.view.View view, com.facebook.react.bridge.ReadableArray value);
  /**
   * Integer rather than int, because the color comes straight from ColorPropConverter with no
   * default substituted.
   */
  void setSelectionHandleColor(android.view.View view, Integer value);
  void setIsGFM(android.view.View view, boolean value);
  void setStreamingAnimation(android.view.View view, boolean value);
  /**
   * The only String setter with no default substituted, so it may receive null.
   */
  void setMarkdown(android.view.View view, String value);
  void setAllowTrailingMargin(android.view.View view, boolean value);
  /**
   * Receives 0f when the prop is unset.
   */
  void setMaxFontSizeMultiplier(android.view.View view, float value);
  void setMd4cFlags(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setSpoilerOverlay(android.view.View view, String value);
  void setMarkdownStyle(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setWritingDirection(android.view.View view, String value);
  void setLineBreakStrategyIOS(android.view.View view, String value);
  void setAccessibilityLabels(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setImageRequestHeaders(android.view.View view, com.facebook.react.bridge.ReadableArray value);
  void setEllipsizeMode(android.view.View view, String value);
  void setSelectionMenuConfig(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setSelectionColor(android.view.View view, Integer value);
}
