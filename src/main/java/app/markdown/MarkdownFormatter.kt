package app.markdown

import android.graphics.Typeface
import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.markdown.model.BlockSpan
import app.markdown.model.BlockType
import app.markdown.model.InlineSpan
import app.markdown.model.InlineType
import app.text.span.BulletMarginSpan
import app.text.span.ListMarkerSpan
import app.text.span.TextStyleSpan
import app.text.style.TextStyle
import text.markup.MentionSpan
import text.markup.SpoilerSpan

/**
 * Puts the rendering spans on text from its blocks and inline formats: bullets and numbers for list items,
 * [headingStyle] for headings, character styles, links and spoilers for inline formats. A block covers its line.
 */
class MarkdownFormatter(
    private val headingStyle: TextStyle,
    private val textSizeRatio: Float = 1f,
    private val spoilerColor: Int = 0xFF808080.toInt(),
) {
    class Spec(val isList: Boolean)

    /** How a block type is drawn; null for a plain paragraph. */
    fun specFor(type: BlockType?): Spec? = when (type) {
        null, BlockType.PARAGRAPH -> null
        else -> Spec(isList = type in BlockType.listBlockTypes())
    }

    fun applyBlockFormats(text: Editable, blocks: List<BlockSpan>) = formatRange(text, blocks, 0, text.length)

    /** Redoes the block spans of the lines that start within start..end. */
    fun formatRange(text: Editable, blocks: List<BlockSpan>, start: Int, end: Int) {
        text.getSpans(start, end, MarkdownSpan::class.java)
            .filter { text.getSpanStart(it) in start..end }
            .forEach { text.removeSpan(it) }
        val numbers = listNumbers(text, blocks)
        for (block in blocks) {
            if (block.start !in start..end || block.start > text.length) continue
            val span = when (block.type) {
                BlockType.PARAGRAPH -> continue
                BlockType.UNORDERED_LIST_ITEM -> BulletMarginSpan(block.level, textSizeRatio)
                BlockType.ORDERED_LIST_ITEM -> ListMarkerSpan(block.level, numbers.getValue(block), textSizeRatio)
                // HEADING_n is entry n of BlockType.
                else -> TextStyleSpan(block.type.ordinal, headingStyle)
            }
            text.setSpan(span, block.start, lineEnd(text, block.start), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /** Replaces the text's inline styles by [formats]. */
    fun applyInline(text: Editable, formats: List<InlineSpan>) {
        for (kind in INLINE_KINDS) text.getSpans(0, text.length, kind).forEach { text.removeSpan(it) }
        for (format in formats) {
            if (format.end > text.length) continue
            val span: Any = when (format.type) {
                InlineType.BOLD -> StyleSpan(Typeface.BOLD)
                InlineType.ITALIC -> StyleSpan(Typeface.ITALIC)
                InlineType.UNDERLINE -> UnderlineSpan()
                InlineType.STRIKETHROUGH -> StrikethroughSpan()
                InlineType.LINK -> MentionSpan(format.url ?: continue)
                InlineType.SPOILER -> SpoilerSpan(spoilerColor)
            }
            text.setSpan(span, format.start, format.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Numbers the ordered items: each counts on from the item above at its level, as long as the list's lines
     * follow one another; a deeper level starts again under each item.
     */
    private fun listNumbers(text: CharSequence, blocks: List<BlockSpan>): Map<BlockSpan, Int> {
        val counters = IntArray(6)
        val numbers = HashMap<BlockSpan, Int>()
        var nextLine = -1
        for (block in blocks.sortedBy { it.start }) {
            val isList = block.type in BlockType.listBlockTypes()
            if (!isList || block.start != nextLine) counters.fill(0)
            if (isList) {
                val level = block.level.coerceIn(0, 5)
                counters.fill(0, level + 1)
                if (block.type == BlockType.ORDERED_LIST_ITEM) numbers[block] = ++counters[level] else counters[level] = 0
            }
            nextLine = lineEnd(text, block.start) + 1
        }
        return numbers
    }

    private fun lineEnd(text: CharSequence, start: Int) = text.indexOf('\n', start).let { if (it < 0) text.length else it }

    private companion object {
        val INLINE_KINDS = listOf(
            StyleSpan::class.java, UnderlineSpan::class.java, StrikethroughSpan::class.java,
            MentionSpan::class.java, SpoilerSpan::class.java,
        )
    }
}
