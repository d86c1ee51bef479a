/*
 * Contract between the markdown input delegate and its manager. The first group of methods are
 * commands that the delegate calls from receiveCommand, with arguments taken from the command's
 * array. The rest are prop setters called from setProperty. Every method receives the target view
 * first.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface MarkdownInputViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void requestCaretRect(View view, int value);
   void copyToClipboard(View view);
   void setValue(View view, String value);
   void insertLink(View view, String url, String title);
   void insertMention(View view, String userId, String displayName);
   void insertText(View view, String text);
   void startMention(View view, String query);
   void focus(View view);
   void blur(View view);
   void toggleBold(View view);
   void toggleItalic(View view);
   void toggleUnderline(View view);
   void toggleStrikethrough(View view);
   void toggleSpoiler(View view);
   /**
    * level is the int at position 0 of the toggleHeading command's arguments.
    */
   void toggleHeading(View view, int level);
   void toggleOrderedList(View view);
   void toggleUnorderedList(View view);
   void setLink(View view, String value);
   void removeLink(View view);
   /**
    * value and nestedValue are arguments 0 and 1 of the setSelection command, in that order.
    */
   void setSelection(View view, int value, int nestedValue);
   void indentList(View view);
   void outdentList(View view);
   void requestMarkdown(View view, int value);
   /**
    * Prop setters start here. Their primitive parameters get false or 0f from the delegate when a
    * prop is null.
    */
   void setAutoFocus(View view, boolean value);
   void setScrollEnabled(View view, boolean scrollEnabled);
   /**
    * Color setters take a boxed Integer filled from ColorPropConverter, so a null can be passed to
    * them.
    */
   void setSelectionColor(View view, Integer selectionColor);
   void setCursorColor(View view, Integer cursorColor);
   void setAutoCapitalize(View view, String autoCapitalize);
   void setContextMenuItems(View view, ReadableArray contextMenuItems);
   void setEditable(View view, boolean editable);
   void setLineHeight(View view, float lineHeight);
   void setLinkRegex(View view, ReadableMap linkRegex);
   void setMarkdownStyle(View view, ReadableMap markdownStyle);
   void setIsOnChangeMarkdownSet(View view, boolean isOnChangeMarkdownSet);
   void setMarkdownShortcuts(View view, ReadableMap markdownShortcuts);
   void setMultiline(View view, boolean multiline);
   void setDefaultValue(View view, String defaultValue);
   void setPlaceholderTextColor(View view, Integer placeholderTextColor);
   void setColor(View view, Integer color);
   void setFontFamily(View view, String fontFamily);
   void setFontSize(View view, float fontSize);
   void setFontWeight(View view, String fontWeight);
   void setPlaceholder(View view, String placeholder);
   /**
    * The delegate substitutes "first-strong" when this prop is null, so this setter never receives
    * null from it.
    */
   void setWritingDirection(View view, String writingDirection);
   void setFormatMenuConfig(View view, ReadableMap formatMenuConfig);
   void setSelectionMenuConfig(View view, ReadableMap selectionMenuConfig);
   void setMentionIndicators(View view, ReadableArray mentionIndicators);
}
