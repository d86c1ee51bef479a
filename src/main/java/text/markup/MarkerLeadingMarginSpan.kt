/*
 * Draws a marker beside a spanned block without indenting it. The margin callback reserves no
 * width, and the draw callback passes the line geometry to Marker.draw only for the block's first
 * line.
 */
package text.markup

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * [LeadingMarginSpan] that takes no margin of its own and draws [marker] once, on the
 * first line of the text it is attached to. For a non-positive direction the layout
 * width is passed to the marker as its horizontal anchor.
 */
internal class MarkerLeadingMarginSpan(
    val marker: Marker,
) : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (!first) return
        val spanned = text as? Spanned
        // Layout sets first on the first line of every paragraph, so this check stops a span that
        // covers several paragraphs from drawing more than one marker; non-Spanned text skips the
        // check.
        if (spanned != null && spanned.getSpanStart(this) != start) return

        val right = if (dir <= 0 && layout != null) layout.width else 0
        marker.draw(c, p, right, dir, top, baseline, bottom, layout, start)
    }
}
