/*
 * Sends each prop update for a markdown text view to the matching setter on its manager. The
 * switch converts the raw value by type: booleans are unboxed, numbers are truncated or narrowed,
 * and colors are resolved through the view's context. Maps and arrays pass through as they are.
 * Null defaults vary by prop: some booleans default to true and some strings to named modes rather
 * than null. Names the switch does not list fall back to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class MarkdownTextViewDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    MarkdownTextViewManagerInterface> extends BaseViewManagerDelegate<T, U> {
  public MarkdownTextViewDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "accessibilityLabels":
        // Map props are cast without a null branch, and a null map still arrives at the setter as
        // null.
        mViewManager.setAccessibilityLabels(view, (ReadableMap) value);
        break;
      case "allowFontScaling":
        // This boolean and the ones for block context menu, link preview, task toggling and GFM
        // default to true, so clearing the prop leaves the feature on.
        mViewManager.setAllowFontScaling(view, value == null ? true : (boolean) value);
        break;
      case "allowTrailingMargin":
        mViewManager.setAllowTrailingMargin(view, value == null ? false : (boolean) value);
        break;
      case "contextMenuItems":
        mViewManager.setContextMenuItems(view, (ReadableArray) value);
        break;
      case "ellipsizeMode":
        // A null string here becomes the literal "tail"; the line break, spoiler, text break and
        // writing direction props use their own literals in the same way.
        mViewManager.setEllipsizeMode(view, value == null ? "tail" : (String) value);
        break;
      case "enableBlockContextMenu":
        mViewManager.setEnableBlockContextMenu(view, value == null ? true : (boolean) value);
        break;
      case "enableCodeBlockPress":
        mViewManager.setEnableCodeBlockPress(view, value == null ? false : (boolean) value);
        break;
      case "enableImagePress":
        mViewManager.setEnableImagePress(view, value == null ? false : (boolean) value);
        break;
      case "enableLinkPreview":
        mViewManager.setEnableLinkPreview(view, value == null ? true : (boolean) value);
        break;
      case "enableTaskListItemToggle":
        mViewManager.setEnableTaskListItemToggle(view, value == null ? true : (boolean) value);
        break;
      case "imageRequestHeaders":
        mViewManager.setImageRequestHeaders(view, (ReadableArray) value);
        break;
      case "isGFM":
        mViewManager.setIsGFM(view, value == null ? true : (boolean) value);
        break;
      case "lineBreakStrategyIOS":
        mViewManager.setLineBreakStrategyIOS(view, value == null ? "none" : (String) value);
        break;
      case "markdown":
        // The markdown source has no default, so a null value is forwarded as null.
        mViewManager.setMarkdown(view, value == null ? null : (String) value);
        break;
      case "markdownStyle":
        mViewManager.setMarkdownStyle(view, (ReadableMap) value);
        break;
      case "maxFontSizeMultiplier":
        // A null multiplier becomes 0f, and other values are narrowed from double to float.
        mViewManager.setMaxFontSizeMultiplier(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "md4cFlags":
        mViewManager.setMd4cFlags(view, (ReadableMap) value);
        break;
      case "numberOfLines":
        // The Double is truncated, so 2.0 becomes 2, and null becomes 0.
        mViewManager.setNumberOfLines(view, value == null ? 0 : ((Double) value).intValue());
        break;
      case "selectable":
        mViewManager.setSelectable(view, value == null ? false : (boolean) value);
        break;
      case "selectionColor":
        // Both selection colors are converted with the view's Context before they are passed to
        // the setter.
        mViewManager.setSelectionColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "selectionHandleColor":
        mViewManager.setSelectionHandleColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "selectionMenuConfig":
        mViewManager.setSelectionMenuConfig(view, (ReadableMap) value);
        break;
      case "spoilerOverlay":
        mViewManager.setSpoilerOverlay(view, value == null ? "particles" : (String) value);
        break;
      case "streamingAnimation":
        mViewManager.setStreamingAnimation(view, value == null ? false : (boolean) value);
        break;
      case "streamingConfig":
        mViewManager.setStreamingConfig(view, (ReadableMap) value);
        break;
      case "textBreakStrategy":
        mViewManager.setTextBreakStrategy(view, value == null ? "highQuality" : (String) value);
        break;
      case "writingDirection":
        mViewManager.setWritingDirection(view, value == null ? "first-strong" : (String) value);
        break;
      default:
        // Props not listed above, including standard view props, are handled by
        // BaseViewManagerDelegate.
        super.setProperty(view, propName, value);
    }
  }
}
