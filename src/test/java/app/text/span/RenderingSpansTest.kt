/*
 * Checks how markdown block and inline spans render in a TextView. A recording canvas captures the
 * drawing calls made by the list marker spans, paragraph left offsets show their margins, and
 * TextStyleSpan is applied to a TextPaint to check size, weight and colour. A second test calls
 * drawLeadingMargin directly in right-to-left direction, and a third checks what TextStyleSpan
 * leaves unchanged.
 */
package app.text.span

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import app.markdown.MarkdownFormatter
import app.markdown.MarkdownParser
import app.text.style.ResolvedStyle
import app.text.style.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Records where the list markers are drawn. */
class RecordingCanvas : Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
    /**
     * Each draw call adds one string in call order; the expected lists depend on the exact Float
     * and enum text, such as "9.0" and "FILL".
     */
    val drawn = mutableListOf<String>()

    override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
        drawn += "circle $cx ${paint.style}"
    }

    /**
     * A square records only its horizontal centre, which is enough to place the marker.
     */
    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        drawn += "square ${(left + right) / 2}"
    }

    /**
     * Text records its x and the paint's alignment, which together show whether a marker was
     * mirrored.
     */
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        drawn += "text $text $x ${paint.textAlign}"
    }
}

@RunWith(RobolectricTestRunner::class)
class RenderingSpansTest {
    /**
     * Only heading level 1 has a style: 40 px, weight 700, red. A span for any other level finds
     * no entry.
     */
    private val headings = TextStyle(mapOf(1 to ResolvedStyle(40f, 700, Color.RED)))

    @Test
    fun parsedMarkdownDrawsItsMarkersAndMarginsInATextView() {
        // The bullets nest three levels deep through two-space indents, followed by a two-item
        // ordered list whose second item has bold text.
        val result = MarkdownParser.parse("# Title\n\n- a\n  - b\n    - c\n\n1. one\n2. two **bold**")
        val text = SpannableStringBuilder(result.text)
        MarkdownFormatter(headings).run {
            applyBlockFormats(text, result.blockSpans)
            applyInline(text, result.inlineSpans)
        }
        val view = TextView(RuntimeEnvironment.getApplication()).apply {
            setText(text)
            // The width is fixed at 400 and the height left unbounded, so after layout the view
            // has a text layout to draw and query.
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            layout(0, 0, 400, measuredHeight)
        }
        val canvas = RecordingCanvas()
        // Drawing the text layout itself, not the whole view, records only the calls the spans
        // make for their margins.
        view.layout.draw(canvas)

        // Markers sit in the middle of an 18 px step per level: a filled circle at 9 for level 1,
        // a stroked one at 27 for level 2 and a square at 45 for level 3. Ordered numbers are
        // right-aligned at 14.
        assertEquals(
            listOf("circle 9.0 FILL", "circle 27.0 STROKE", "square 45.0", "text 1. 14.0 RIGHT", "text 2. 14.0 RIGHT"),
            canvas.drawn,
        )
        // Text lines start after their list margin: 18 px per level plus one step.
        val lines = listOf("Title", "a", "b", "c", "one", "two").map { view.layout.getLineForOffset(result.text.indexOf(it)) }
        // Worked through: "Title" starts at 0, "a" at 18, "b" at 36 and "c" at 54, while both
        // ordered items sit one level in, at 18.
        assertEquals(listOf(0, 18, 36, 54, 18, 18), lines.map { view.layout.getParagraphLeft(it) })

        // "Title" covers offsets 0 to 5 and must carry exactly one TextStyleSpan.
        val heading = text.getSpans(0, 5, TextStyleSpan::class.java).single()
        // The default typeface starts without bold, so any bold added by weight 700 shows in the
        // style.
        val paint = TextPaint().apply { typeface = Typeface.DEFAULT }
        heading.updateDrawState(paint)
        assertEquals(listOf(40f, Typeface.BOLD, Color.RED), listOf(paint.textSize, paint.typeface.style, paint.color))
    }

    @Test
    fun rightToLeftMarkersAreMirroredAndOnlyAParagraphsFirstLineGetsOne() {
        val canvas = RecordingCanvas()
        val paint = Paint()
        // Calls the span with x = 200 and dir = -1 (right to left), top 0, baseline 20, bottom 30,
        // and the text "x" from 0 to 1, with no layout.
        fun draw(span: android.text.style.LeadingMarginSpan, first: Boolean = true) =
            span.drawLeadingMargin(canvas, paint, 200, -1, 0, 20, 30, "x", 0, 1, first, null)
        draw(ListMarkerSpan(1, 3, 1f))
        draw(BulletMarginSpan(0, 2f))
        draw(BulletMarginSpan(0, 1f), first = false)
        // In right-to-left the number reads ".3" and is left-aligned at 168, and the bullet is
        // drawn at 182. The call with first = false adds nothing.
        assertEquals(listOf("text .3 168.0 LEFT", "circle 182.0 FILL"), canvas.drawn)
    }

    @Test
    fun textStyleKeepsItalicAddsBoldFromWeight700AndLeavesUnsetParts() {
        // The paint starts italic at size 12, so the check shows whether the span keeps italic
        // while adding bold.
        val paint = TextPaint().apply { typeface = Typeface.defaultFromStyle(Typeface.ITALIC); textSize = 12f }
        TextStyleSpan(1, headings).updateMeasureState(paint)
        assertEquals(Typeface.BOLD_ITALIC, paint.typeface.style)
        val plain = TextPaint().apply { typeface = Typeface.SERIF; textSize = 12f; color = Color.BLUE }
        // Level 2 has no entry in headings, so size, typeface object and colour all stay as set.
        TextStyleSpan(2, headings).updateDrawState(plain)
        assertEquals(listOf(12f, Typeface.SERIF, Color.BLUE), listOf(plain.textSize, plain.typeface, plain.color))
    }
}
