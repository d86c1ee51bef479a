/*
 * Turns the <a>…</a> markup in the SDK's texts into clickable link spans: the tags are dropped and
 * the words between them are coloured, set in the link typeface and call onLinkClick when tapped.
 */
package app.image

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import callback.ComposeFactory

object LinkSpanUtils {
    val linkRegex = Regex("<a>(.*?)</a>", RegexOption.DOT_MATCHES_ALL)

    fun containsLink(text: CharSequence): Boolean = linkRegex.containsMatchIn(text)

    fun createLinkSpannable(
        text: CharSequence,
        typeface: Typeface?,
        color: Color,
        linkType: String,
        onLinkClick: ComposeFactory,
    ): CharSequence {
        val builder = SpannableStringBuilder(text)
        // Matches are replaced from the last to the first, so earlier offsets stay valid.
        for (match in linkRegex.findAll(text).toList().asReversed()) {
            val label = match.groupValues[1]
            builder.replace(match.range.first, match.range.last + 1, label)
            builder.setSpan(
                LinkSpan(typeface, color.toArgb(), onLinkClick),
                match.range.first,
                match.range.first + label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return builder
    }

    private class LinkSpan(
        private val typeface: Typeface?,
        private val color: Int,
        private val onLinkClick: ComposeFactory,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick()
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.color = color
            if (typeface != null) paint.typeface = typeface
        }
    }
}
