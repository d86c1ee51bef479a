/*
 * Routes each markdown text prop sent from JavaScript to the matching setter on the view manager,
 * which must implement MarkdownTextViewInterface. React Native calls setProperty once per changed
 * prop with the raw bridge value. The switch converts that value to the setter's Java type. For
 * primitive props it substitutes a fixed default when the value is null, so those setters always
 * receive a concrete value. Any name not listed falls through to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

/**
 * Holds no state of its own. Every call reads the manager through the inherited mViewManager field
 * and casts it, so a manager that does not implement MarkdownTextViewInterface throws
 * ClassCastException on the first listed prop.
 */
public class MarkdownTextViewDelegate2 extends BaseViewManagerDelegate {
  public MarkdownTextViewDelegate2(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    // Props are matched by exact, case-sensitive string. Each case ends in break, so exactly one
    // setter runs per call.
    switch (propName) {
      case "enableBlockContextMenu":
        ((MarkdownTextViewInterface) mViewManager).setEnableBlockContextMenu(view, value == null ? true : (boolean) value);
        break;
      case "streamingConfig":
        ((MarkdownTextViewInterface) mViewManager).setStreamingConfig(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "enableImagePress":
        ((MarkdownTextViewInterface) mViewManager).setEnableImagePress(view, value == null ? false : (boolean) value);
        break;
      case "selectable":
        ((MarkdownTextViewInterface) mViewManager).setSelectable(view, value == null ? false : (boolean) value);
        break;
      case "textBreakStrategy":
        ((MarkdownTextViewInterface) mViewManager).setTextBreakStrategy(view, value == null ? "highQuality" : (String) value);
        break;
      case "enableTaskListItemToggle":
        ((MarkdownTextViewInterface) mViewManager).setEnableTaskListItemToggle(view, value == null ? true : (boolean) value);
        break;
      case "numberOfLines":
        ((MarkdownTextViewInterface) mViewManager).setNumberOfLines(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "enableLinkPreview":
        ((MarkdownTextViewInterface) mViewManager).setEnableLinkPreview(view, value == null ? true : (boolean) value);
        break;
      case "enableCodeBlockPress":
        ((MarkdownTextViewInterface) mViewManager).setEnableCodeBlockPress(view, value == null ? false : (boolean) value);
        break;
      case "allowFontScaling":
        ((MarkdownTextViewInterface) mViewManager).setAllowFontScaling(view, value == null ? true : (boolean) value);
        break;
      case "contextMenuItems":
        ((MarkdownTextViewInterface) mViewManager).setContextMenuItems(view, (com.facebook.react.bridge.ReadableArray) value);
        break;
      case "selectionHandleColor":
        ((MarkdownTextViewInterface) mViewManager).setSelectionHandleColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "isGFM":
        ((MarkdownTextViewInterface) mViewManager).setIsGFM(view, value == null ? true : (boolean) value);
        break;
      case "streamingAnimation":
        ((MarkdownTextViewInterface) mViewManager).setStreamingAnimation(view, value == null ? false : (boolean) value);
        break;
      case "markdown":
        ((MarkdownTextViewInterface) mViewManager).setMarkdown(view, (String) value);
        break;
      case "allowTrailingMargin":
        ((MarkdownTextViewInterface) mViewManager).setAllowTrailingMargin(view, value == null ? false : (boolean) value);
        break;
      case "maxFontSizeMultiplier":
        ((MarkdownTextViewInterface) mViewManager).setMaxFontSizeMultiplier(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "md4cFlags":
        ((MarkdownTextViewInterface) mViewManager).setMd4cFlags(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "spoilerOverlay":
        ((MarkdownTextViewInterface) mViewManager).setSpoilerOverlay(view, value == null ? "particles" : (String) value);
        break;
      case "markdownStyle":
        ((MarkdownTextViewInterface) mViewManager).setMarkdownStyle(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "writingDirection":
        ((MarkdownTextViewInterface) mViewManager).setWritingDirection(view, value == null ? "first-strong" : (String) value);
        break;
      case "lineBreakStrategyIOS":
        ((MarkdownTextViewInterface) mViewManager).setLineBreakStrategyIOS(view, value == null ? "none" : (String) value);
        break;
      case "accessibilityLabels":
        ((MarkdownTextViewInterface) mViewManager).setAccessibilityLabels(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "imageRequestHeaders":
        ((MarkdownTextViewInterface) mViewManager).setImageRequestHeaders(view, (com.facebook.react.bridge.ReadableArray) value);
        break;
      case "ellipsizeMode":
        ((MarkdownTextViewInterface) mViewManager).setEllipsizeMode(view, value == null ? "tail" : (String) value);
        break;
      case "selectionMenuConfig":
        ((MarkdownTextViewInterface) mViewManager).setSelectionMenuConfig(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "selectionColor":
        ((MarkdownTextViewInterface) mViewManager).setSelectionColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      default:
        // Anything not matched above, including the common view props, is handled by
        // BaseViewManagerDelegate.
        super.setProperty(view, propName, value);
        break;
    }
  }
}
