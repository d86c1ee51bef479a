/*
 * Checks TrailingNewlineSpan.chooseHeight on hand-set font metrics. A line ending in a newline
 * with more text after it gains the spacing below its baseline. An empty paragraph becomes only
 * the spacing, or collapses to zero when nothing follows it, and a line with no following text
 * keeps its metrics.
 */
package text.markup

import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrailingNewlineSpanTest {
    private fun metrics(text: String, start: Int, end: Int): Paint.FontMetricsInt {
        val fm = Paint.FontMetricsInt().apply { top = -12; ascent = -10; descent = 3; bottom = 4 }
        TrailingNewlineSpan(6.8f).chooseHeight(text, start, end, 0, 0, fm)
        return fm
    }

    @Test
    fun paragraphFollowedByMoreGetsSpacingBelowBaseline() {
        val fm = metrics("one\ntwo", 0, 4)
        // The 6.8 spacing adds 6: descent goes from 3 to 9 and bottom from 4 to 10, while top and
        // ascent are unchanged.
        assertEquals(listOf(-12, -10, 9, 10), listOf(fm.top, fm.ascent, fm.descent, fm.bottom))
    }

    @Test
    fun emptyParagraphIsOnlyTheSpacingOrCollapses() {
        val gap = metrics("a\n\nb", 2, 3)
        // The lone newline between "a" and "b" is zeroed above the baseline and keeps only the 6
        // of spacing below it.
        assertEquals(listOf(0, 0, 6, 6), listOf(gap.top, gap.ascent, gap.descent, gap.bottom))
        val last = metrics("a\n\n", 2, 3)
        assertEquals(listOf(0, 0, 0, 0), listOf(last.top, last.ascent, last.descent, last.bottom))
    }

    @Test
    fun lastLineAndLinesWithoutNewlineKeepTheirMetrics() {
        // The newline here is at the end of the text with nothing after it, so no spacing is
        // added.
        val fm = metrics("one\n", 0, 4)
        assertEquals(listOf(-12, -10, 3, 4), listOf(fm.top, fm.ascent, fm.descent, fm.bottom))
        val plain = metrics("one", 0, 3)
        assertEquals(3, plain.descent)
    }
}
