/*
 * Adjusts the metrics of lines that end in a newline, so paragraph gaps come from spacing rather
 * than from font height. chooseHeight picks one of three cases and asks hasContentFrom whether
 * anything follows the line's end.
 */
package text.markup

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * A [LineHeightSpan] that adds [spacing] below a line ending with `\n` when more
 * content follows it. A line consisting of a single `\n` is collapsed to [spacing]
 * if content follows, and to zero height otherwise.
 */
internal class TrailingNewlineSpan(
    val spacing: Float,
) : LineHeightSpan {
    /**
     * Returns true when fromIndex holds a non-newline character, or a lone newline followed by a
     * non-newline. For example, in "a\n\n" it returns false from index 2, because the text ends
     * after that newline.
     */
    private fun hasContentFrom(
        text: CharSequence,
        fromIndex: Int,
    ): Boolean {
        if (fromIndex >= text.length) return false
        if (text[fromIndex] == '\n') {
            val next = fromIndex + 1
            if (next >= text.length) return false
            return text[next] != '\n' // only apply spacing if another paragraph follows
        }
        return true
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanTop: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        if (end <= start || text[end - 1] != '\n') return

        // Truncates toward zero, so spacing 6.8 adds 6 pixels.
        val extraPx = spacing.toInt()
        val isEmptyParagraph = end - start == 1 && text[start] == '\n'

        if (isEmptyParagraph) {
            // Empty paragraph: only as tall as the spacing, if something follows
            if (hasContentFrom(text, end)) {
                // Zero top and ascent drop the font height, so the whole line is just extraPx
                // tall.
                fm.top = 0
                fm.ascent = 0
                fm.descent = extraPx
                fm.bottom = extraPx
            } else {
                // nothing follows: collapse the line
                fm.top = 0
                fm.ascent = 0
                fm.descent = 0
                fm.bottom = 0
            }
        } else {
            // Only descent and bottom grow, so the text keeps its baseline and the gap appears
            // below it.
            if (hasContentFrom(text, end)) {
                fm.descent += extraPx
                fm.bottom += extraPx
            }
        }
    }
}
