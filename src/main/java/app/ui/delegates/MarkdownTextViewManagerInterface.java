/*
 * Lists the props a markdown text view manager must accept, from the markdown source through
 * styling, selection, streaming and menu configuration. Each setter takes the view plus one value.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface MarkdownTextViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void setMarkdown(View view, String value);
   void setSelectable(View view, boolean value);
   /**
    * Colors are boxed Integer so a cleared color can arrive as null, and the same holds for
    * setSelectionHandleColor.
    */
   void setSelectionColor(View view, Integer value);
   /**
    * The int, float and boolean setters take primitives, so they can never receive null and any
    * fallback must be chosen before the call.
    */
   void setNumberOfLines(View view, int value);
   void setEllipsizeMode(View view, String value);
   void setMaxFontSizeMultiplier(View view, float value);
   void setAllowFontScaling(View view, boolean value);
   void setWritingDirection(View view, String value);
   void setTextBreakStrategy(View view, String value);
   void setLineBreakStrategyIOS(View view, String value);
   /**
    * Structured props arrive as ReadableMap or ReadableArray and are left for the implementation
    * to read field by field.
    */
   void setMd4cFlags(View view, ReadableMap value);
   void setAllowTrailingMargin(View view, boolean value);
   void setIsGFM(View view, boolean value);
   void setMarkdownStyle(View view, ReadableMap value);
   void setEnableLinkPreview(View view, boolean value);
   void setAccessibilityLabels(View view, ReadableMap value);
   void setSelectionHandleColor(View view, Integer value);
   void setEnableTaskListItemToggle(View view, boolean value);
   void setEnableCodeBlockPress(View view, boolean value);
   void setEnableImagePress(View view, boolean value);
   void setSpoilerOverlay(View view, String value);
   void setStreamingAnimation(View view, boolean value);
   void setStreamingConfig(View view, ReadableMap value);
   void setEnableBlockContextMenu(View view, boolean value);
   void setContextMenuItems(View view, ReadableArray value);
   void setSelectionMenuConfig(View view, ReadableMap value);
   void setImageRequestHeaders(View view, ReadableArray value);
}
