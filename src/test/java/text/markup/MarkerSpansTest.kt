/*
 * Lays out two-line text with StaticLayout under Robolectric and checks two spans. A marker span
 * must draw its marker once, at the block's leading edge, without indenting the text. An
 * end-padding span must add its padding to descent and bottom only on the line where the span
 * ends.
 */
package text.markup

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import app.text.span.RecordingCanvas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarkerSpansTest {
    private fun drawnMarkers(rtl: Boolean): List<String> {
        val drawn = mutableListOf<String>()
        // Records the x position, direction and start offset of each draw call instead of painting
        // anything.
        val marker = object : Marker {
            override fun draw(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, layout: Layout?, start: Int) {
                drawn += "$x $dir $start"
            }
        }
        val text = SpannableString("one\ntwo")
        text.setSpan(MarkerLeadingMarginSpan(marker), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val direction = if (rtl) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
        // At a width of 300, the leading edge in right-to-left text is the right side, so the
        // expected x is 300 with direction -1.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 300).setTextDirection(direction).build()
        layout.draw(RecordingCanvas())
        // The second paragraph starts at 0, so the span adds no leading margin.
        assertEquals(0, layout.getParagraphLeft(1))
        return drawn
    }

    @Test
    fun markerIsDrawnOnceAtTheBlocksLeadingEdgeWithoutIndenting() {
        // There is one entry despite two paragraphs: the marker is drawn only for the block start
        // at offset 0.
        assertEquals(listOf("0 1 0"), drawnMarkers(rtl = false))
        assertEquals(listOf("300 -1 0"), drawnMarkers(rtl = true))
    }

    @Test
    fun endPaddingGrowsOnlyTheLineWhereTheSpanEnds() {
        val text = SpannableString("one\ntwo")
        val span = SpanEndPaddingSpan(4.7f)
        text.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each call uses fresh metrics with descent 3 and bottom 4, so the result shows only that
        // call's change.
        fun metrics(start: Int, end: Int) = Paint.FontMetricsInt().apply { descent = 3; bottom = 4 }
            .also { span.chooseHeight(text, start, end, 0, 0, it) }.let { it.descent to it.bottom }
        // The 4.7 padding adds 4, with the fraction dropped: descent goes from 3 to 7 and bottom
        // from 4 to 8.
        assertEquals(7 to 8, metrics(0, 4))
        // The second line, from offset 4 to 7, lies past the span's end at 4, so its metrics stay
        // unchanged.
        assertEquals(3 to 4, metrics(4, 7))
    }
}
