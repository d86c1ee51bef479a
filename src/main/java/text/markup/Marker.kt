package text.markup

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout

/** Something MarkerLeadingMarginSpan draws beside a block's first line, anchored at x in direction dir. */
interface Marker {
    fun draw(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, layout: Layout?, start: Int)
}
