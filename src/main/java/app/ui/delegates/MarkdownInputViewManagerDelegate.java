/*
 * Translates messages aimed at a markdown input view into calls on its manager. receiveCommand
 * maps imperative command names and their positional arguments, and setProperty maps prop updates
 * after converting each raw value. Both cast mViewManager to MarkdownInputViewManagerInterface on
 * every call, so the manager given to the constructor must implement it. Prop names not listed
 * fall back to the base delegate, while unlisted command names are ignored.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class MarkdownInputViewManagerDelegate extends BaseViewManagerDelegate {
    /**
     * The base class keeps the manager as mViewManager, which every dispatch below reads.
     */
    public MarkdownInputViewManagerDelegate(BaseViewManager viewManager) {
        super(viewManager);
    }

    /**
     * Each case reads its arguments from args by position, so the count and types sent must match
     * what that case reads. Commands that take no arguments never touch args, so it may be empty
     * for them.
     */
    public void receiveCommand(View view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "focus":
                ((MarkdownInputViewManagerInterface) mViewManager).focus(view);
                break;
            case "blur":
                ((MarkdownInputViewManagerInterface) mViewManager).blur(view);
                break;
            case "toggleBold":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleBold(view);
                break;
            case "toggleItalic":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleItalic(view);
                break;
            case "toggleUnderline":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleUnderline(view);
                break;
            case "toggleStrikethrough":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleStrikethrough(view);
                break;
            case "toggleSpoiler":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleSpoiler(view);
                break;
            // The heading level is the first argument, read as an int: args [2] calls
            // toggleHeading(view, 2).
            case "toggleHeading":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleHeading(view, args.getInt(0));
                break;
            case "toggleOrderedList":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleOrderedList(view);
                break;
            case "toggleUnorderedList":
                ((MarkdownInputViewManagerInterface) mViewManager).toggleUnorderedList(view);
                break;
            // Argument 0 becomes the url and argument 1 the title, matching the parameter order in
            // the interface.
            case "insertLink":
                ((MarkdownInputViewManagerInterface) mViewManager).insertLink(view, args.getString(0), args.getString(1));
                break;
            // Argument 0 is passed as userId and argument 1 as displayName.
            case "insertMention":
                ((MarkdownInputViewManagerInterface) mViewManager).insertMention(view, args.getString(0), args.getString(1));
                break;
            case "insertText":
                ((MarkdownInputViewManagerInterface) mViewManager).insertText(view, args.getString(0));
                break;
            // A single int argument is forwarded unchanged, and requestCaretRect below follows the
            // same pattern.
            case "requestMarkdown":
                ((MarkdownInputViewManagerInterface) mViewManager).requestMarkdown(view, args.getInt(0));
                break;
            case "startMention":
                ((MarkdownInputViewManagerInterface) mViewManager).startMention(view, args.getString(0));
                break;
            case "setLink":
                ((MarkdownInputViewManagerInterface) mViewManager).setLink(view, args.getString(0));
                break;
            case "removeLink":
                ((MarkdownInputViewManagerInterface) mViewManager).removeLink(view);
                break;
            case "copyToClipboard":
                ((MarkdownInputViewManagerInterface) mViewManager).copyToClipboard(view);
                break;
            case "indentList":
                ((MarkdownInputViewManagerInterface) mViewManager).indentList(view);
                break;
            case "outdentList":
                ((MarkdownInputViewManagerInterface) mViewManager).outdentList(view);
                break;
            case "requestCaretRect":
                ((MarkdownInputViewManagerInterface) mViewManager).requestCaretRect(view, args.getInt(0));
                break;
            // Both ints are taken from args in order, so ["setSelection", [3, 7]] yields
            // setSelection(view, 3, 7).
            case "setSelection":
                ((MarkdownInputViewManagerInterface) mViewManager).setSelection(view, args.getInt(0), args.getInt(1));
                break;
            // No default case follows, so an unknown command name returns without calling
            // anything.
            case "setValue":
                ((MarkdownInputViewManagerInterface) mViewManager).setValue(view, args.getString(0));
                break;
        }
    }

    /**
     * Each case converts the untyped value to the setter's parameter type. Primitive parameters
     * get a fixed fallback when the value is null, while object parameters pass null through.
     */
    public void setProperty(View view, String propName, Object value) {
        switch (propName) {
            case "placeholder":
                ((MarkdownInputViewManagerInterface) mViewManager).setPlaceholder(view, value == null ? null : (String) value);
                break;
            // A null boolean prop maps to false, here and in every other boolean case below.
            case "multiline":
                ((MarkdownInputViewManagerInterface) mViewManager).setMultiline(view, value == null ? false : (boolean) value);
                break;
            case "editable":
                ((MarkdownInputViewManagerInterface) mViewManager).setEditable(view, value == null ? false : (boolean) value);
                break;
            // Numbers are expected as Double and narrowed to float. A null yields 0f, and any
            // non-Double value throws ClassCastException at the cast.
            case "fontSize":
                ((MarkdownInputViewManagerInterface) mViewManager).setFontSize(view, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "fontFamily":
                ((MarkdownInputViewManagerInterface) mViewManager).setFontFamily(view, value == null ? null : (String) value);
                break;
            case "fontWeight":
                ((MarkdownInputViewManagerInterface) mViewManager).setFontWeight(view, value == null ? null : (String) value);
                break;
            // Colors go through ColorPropConverter with the view's context, and its result is
            // handed over as the Integer parameter. The same conversion serves
            // placeholderTextColor, selectionColor and cursorColor.
            case "color":
                ((MarkdownInputViewManagerInterface) mViewManager).setColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "defaultValue":
                ((MarkdownInputViewManagerInterface) mViewManager).setDefaultValue(view, value == null ? null : (String) value);
                break;
            case "placeholderTextColor":
                ((MarkdownInputViewManagerInterface) mViewManager).setPlaceholderTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "scrollEnabled":
                ((MarkdownInputViewManagerInterface) mViewManager).setScrollEnabled(view, value == null ? false : (boolean) value);
                break;
            case "selectionColor":
                ((MarkdownInputViewManagerInterface) mViewManager).setSelectionColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "cursorColor":
                ((MarkdownInputViewManagerInterface) mViewManager).setCursorColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "autoCapitalize":
                ((MarkdownInputViewManagerInterface) mViewManager).setAutoCapitalize(view, value == null ? null : (String) value);
                break;
            case "autoFocus":
                ((MarkdownInputViewManagerInterface) mViewManager).setAutoFocus(view, value == null ? false : (boolean) value);
                break;
            case "lineHeight":
                ((MarkdownInputViewManagerInterface) mViewManager).setLineHeight(view, value == null ? 0f : ((Double) value).floatValue());
                break;
            // Casting null to ReadableMap is legal in Java, so a cleared linkRegex reaches the
            // setter as null. The other map and array cases behave the same way.
            case "linkRegex":
                ((MarkdownInputViewManagerInterface) mViewManager).setLinkRegex(view, (ReadableMap) value);
                break;
            case "markdownStyle":
                ((MarkdownInputViewManagerInterface) mViewManager).setMarkdownStyle(view, (ReadableMap) value);
                break;
            case "contextMenuItems":
                ((MarkdownInputViewManagerInterface) mViewManager).setContextMenuItems(view, (ReadableArray) value);
                break;
            case "isOnChangeMarkdownSet":
                ((MarkdownInputViewManagerInterface) mViewManager).setIsOnChangeMarkdownSet(view, value == null ? false : (boolean) value);
                break;
            case "markdownShortcuts":
                ((MarkdownInputViewManagerInterface) mViewManager).setMarkdownShortcuts(view, (ReadableMap) value);
                break;
            // Unlike the other string props, a null writingDirection is replaced by "first-strong"
            // instead of passing null.
            case "writingDirection":
                ((MarkdownInputViewManagerInterface) mViewManager).setWritingDirection(view, value == null ? "first-strong" : (String) value);
                break;
            case "formatMenuConfig":
                ((MarkdownInputViewManagerInterface) mViewManager).setFormatMenuConfig(view, (ReadableMap) value);
                break;
            case "selectionMenuConfig":
                ((MarkdownInputViewManagerInterface) mViewManager).setSelectionMenuConfig(view, (ReadableMap) value);
                break;
            case "mentionIndicators":
                ((MarkdownInputViewManagerInterface) mViewManager).setMentionIndicators(view, (ReadableArray) value);
                break;
            // Any other prop name is handed to the base delegate's setProperty.
            default:
                super.setProperty(view, propName, value);
        }
    }
}
