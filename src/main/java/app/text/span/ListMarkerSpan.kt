/*
 * Draws an ordered-list number in the leading margin and reserves indentation per nesting level.
 * The label is aligned toward the text so that its inner edge ends a small gap before the margin
 * boundary, whatever its width.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import app.markdown.MarkdownSpan

class ListMarkerSpan(private val level: Int, private val number: Int, textSizeRatio: Float) :
    LeadingMarginSpan, MarkdownSpan {

    private val step = textSizeRatio * 18f
    private val margin = step
    private val gap = textSizeRatio * 4f

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        direction: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        isFirstLine: Boolean,
        layout: Layout?,
    ) {
        // Only the first line of the paragraph where this span begins gets a number.
        if (!isFirstLine || (text is Spanned && text.getSpanStart(this) != start)) return
        val label = if (direction < 0) ".$number" else "$number."
        // textAlign is saved and restored because the same Paint then draws the line's text.
        val prevAlign = paint.textAlign
        // Right-aligned in left-to-right layouts and left-aligned in right-to-left ones, so the
        // edge facing the text lands on labelX.
        paint.textAlign = if (direction < 0) Paint.Align.LEFT else Paint.Align.RIGHT
        // With ratio 1, level 0 and left-to-right: x + (0 + 18 - 4) = x + 14, so "12." ends 4 px
        // before the 18 px margin edge.
        val labelX = (x + direction * (level * step + margin - gap)).toFloat()
        canvas.drawText(label, labelX, baseline.toFloat(), paint)
        paint.textAlign = prevAlign
    }

    override fun getLeadingMargin(isFirstLine: Boolean): Int = (level * step + margin).toInt()

    companion object
}
