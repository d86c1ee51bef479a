/*
 * Draws a bullet whose shape depends on nesting level in a list item's leading margin, and
 * reserves indentation that grows with that level. The margin width and the bullet position both
 * come from indentStep, so the bullet is centred in the last indent step.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import app.markdown.MarkdownSpan

class BulletMarginSpan(private val level: Int, textSizeRatio: Float) : LeadingMarginSpan, MarkdownSpan {

    /**
     * With textSizeRatio 1 each level adds 18 px, so a level-1 item reserves 1*18 + 18 = 36 px.
     */
    private val indentStep = textSizeRatio * 18f
    private val margin = indentStep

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
        // Only the first line of the paragraph where this span begins gets a bullet, so wrapped
        // lines and later paragraphs covered by the same span draw nothing.
        if (!isFirstLine || (text is Spanned && text.getSpanStart(this) != start)) return

        // The bullet is 30% of the text size but at least 4 px: textSize 40 gives 12, so the
        // radius is 6.
        val bulletSize = (paint.textSize * 0.3f).coerceAtLeast(BULLET_SIZE_MIN.toFloat())
        val half = bulletSize / 2f
        // direction is negative for right-to-left layouts, which mirrors the offset; level 1 with
        // ratio 1 centres the bullet at x ± 27.
        val centerX = x + direction * (level * indentStep + margin * 0.5f)
        val fontMetrics = paint.fontMetrics
        // ascent is negative, so this is the middle of the glyph box: ascent -30 and descent 8 put
        // the centre 11 px above the baseline.
        val centerY = baseline + (fontMetrics.ascent + fontMetrics.descent) / 2f

        // The same Paint then draws the line's text, so style and stroke width are saved here and
        // restored after drawing.
        val previousStyle = paint.style
        val previousStrokeWidth = paint.strokeWidth
        // Level 0 draws a filled circle, level 1 a ring, deeper levels a square
        when (level.coerceAtMost(2)) {
            0 -> {
                paint.style = Paint.Style.FILL
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), half.toFloat(), paint)
            }
            1 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = (bulletSize * BULLET_STROKE_RATIO).coerceAtLeast(1f)
                // Shrinking the radius by half the stroke keeps the ring's outer edge at the
                // bullet size: a 12 px bullet gets stroke 1.8 and radius 5.1.
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (half - paint.strokeWidth / 2f), paint)
            }
            else -> {
                paint.style = Paint.Style.FILL
                canvas.drawRect(
                    (centerX - half).toFloat(),
                    (centerY - half).toFloat(),
                    (centerX + half).toFloat(),
                    (centerY + half).toFloat(),
                    paint,
                )
            }
        }
        paint.style = previousStyle
        paint.strokeWidth = previousStrokeWidth
    }

    override fun getLeadingMargin(isFirstLine: Boolean): Int = (level * indentStep + margin).toInt()

    companion object {
        private const val BULLET_SIZE_MIN = 4
        private const val BULLET_STROKE_RATIO = 0.15f
    }
}
