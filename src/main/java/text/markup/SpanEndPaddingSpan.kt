/*
 * Grows the font metrics of the line whose end offset equals this span's end, so the layout leaves
 * extra room beneath the span's last line.
 */
package text.markup

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * A [LineHeightSpan] that adds [padding] below the line on which this span ends.
 * Only has an effect when the text is [Spanned].
 */
internal class SpanEndPaddingSpan(private val padding: Float) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanTop: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        val spanned = text as? Spanned ?: return
        // Fires only when the line ends exactly at the span end, so a span ending mid-line adds
        // nothing; padding 4.7 adds 4 pixels.
        if (end == spanned.getSpanEnd(this)) {
            fm.bottom += padding.toInt()
            fm.descent += padding.toInt()
        }
    }
}
