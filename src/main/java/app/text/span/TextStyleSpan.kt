/*
 * Applies the size, weight and colour resolved from a TextStyle for one level to the text it
 * covers. Size and weight go to both measuring and drawing, while colour goes only to drawing
 * because it does not change metrics.
 */
package app.text.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.markdown.MarkdownSpan
import com.fullstory.FS
import app.text.style.ResolvedStyle
import app.text.style.TextStyle

class TextStyleSpan(
    private val level: Int,
    style: TextStyle,
) : MetricAffectingSpan(), MarkdownSpan {

    /**
     * resolve runs once here, and its result is reused for every paint update.
     */
    private val resolved: ResolvedStyle = style.resolve(level)

    private fun applyStyle(paint: TextPaint) {
        resolved.textSize()?.let { paint.textSize = it.toFloat() }
        // A weight of -1 leaves the typeface untouched.
        if (resolved.fontWeight() != -1) {
            // Keep the current bold/italic bits and add bold for weights of 700 and above
            val oldStyle = (paint.typeface?.style ?: Typeface.NORMAL) and Typeface.BOLD_ITALIC
            // Weight 700 on an italic typeface gives BOLD|ITALIC, and a lighter weight never
            // removes bold that is already present.
            val newStyle = (if (resolved.fontWeight() >= 700) Typeface.BOLD else 0) or oldStyle
            // When the combined style is NORMAL, the current typeface is kept instead of being
            // derived.
            paint.typeface = if (newStyle != 0) {
                FS.typefaceCreateDerived(paint.typeface, newStyle)
            } else {
                paint.typeface
            }
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        applyStyle(tp)
        resolved.color()?.let { tp.color = it }
    }

    override fun updateMeasureState(tp: TextPaint) {
        applyStyle(tp)
    }

    companion object
}
