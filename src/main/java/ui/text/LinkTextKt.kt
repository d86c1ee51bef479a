/*
 * Renders text with clickable links in a native TextView. Link spans are built from the text using
 * the link style, and then the body style's size, line height and typeface are applied to the
 * whole view. Link movement and key handling are turned on only when the text contains a link
 * match.
 */
package ui.text

import android.view.Gravity
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import android.widget.TextView
import app.image.LinkSpanUtils
import app.strings.LocalStrings
import callback.ComposeFactory

@Composable
fun linkText(
    text: CharSequence,
    bodyTextStyle: TextStyle,
    linkTextStyle: TextStyle,
    bodyColor: Color,
    linkColor: Color,
    onLinkClick: ComposeFactory,
    modifier: Modifier = Modifier,
    linkType: String = LocalStrings.current.hlx__components_textButton_alt_type,
    gravity: Int = Gravity.START,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    onDown: ComposeFactory? = null,
    onUp: ComposeFactory? = null,
    onCreate: ((TextView) -> Unit)? = null
) {
    val textStyleConfig = bodyTextStyle.toTextStyleConfig()
    val linkTextStyleConfig = linkTextStyle.toTextStyleConfig()
    // Checked on the raw text; when false, styledText leaves the view unfocusable and without link
    // movement, so the onDown and onUp key callbacks are never installed.
    val linkable = LinkSpanUtils.linkRegex.containsMatchIn(text)
    // Only the link style's typeface reaches the spans; its size and line height are ignored in
    // favor of the body values.
    val string = LinkSpanUtils.createLinkSpannable(
        text = text,
        typeface = linkTextStyleConfig.typeface,
        color = linkColor,
        linkType = linkType,
        onLinkClick = onLinkClick
    )


    styledText(
        text = string,
        textSize = textStyleConfig.textSize,
        lineHeight = textStyleConfig.lineHeight,
        typeface = textStyleConfig.typeface,
        color = bodyColor,
        modifier = modifier,
        gravity = gravity,
        textAlignment = textAlignment,
        linkMovement = linkable,
        onDown = onDown,
        onUp = onUp,
        onCreate = onCreate
    )
}
