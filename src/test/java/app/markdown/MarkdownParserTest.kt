/*
 * Checks MarkdownParser.parse, which strips markdown syntax into plain text and lists the inline
 * and block spans over that text by offset. Line endings, blank-line runs and list indentation all
 * change the output text, so every expected offset depends on them.
 */
package app.markdown

import app.markdown.model.BlockSpan
import app.markdown.model.BlockType
import app.markdown.model.InlineSpan
import app.markdown.model.InlineType
import org.junit.Assert.assertEquals
import org.junit.Test

class MarkdownParserTest {
    @Test
    fun markdownBecomesTextWithInlineAndBlockSpans() {
        val result = MarkdownParser.parse(
            "# Title\r\n\r\n**bold** *it* ~~gone~~ [site](https://example.org)\n\n\n- a\n  - b\n    - c\n\n1. one\n2. two"
        )
        // The CRLF pairs become single breaks; with the markers gone, bold covers 7..11, and the
        // items a, b and c land at 27, 29 and 31.
        assertEquals("Title\n\nbold it gone site\n\n\na\nb\nc\n\none\ntwo", result.text)
        assertEquals(
            listOf(
                InlineSpan(InlineType.BOLD, 7, 11),
                InlineSpan(InlineType.ITALIC, 12, 14),
                InlineSpan(InlineType.STRIKETHROUGH, 15, 19),
                InlineSpan(InlineType.LINK, 20, 24, "https://example.org"),
            ),
            result.inlineSpans,
        )
        // Two and four spaces of indent give levels 1 and 2, and the nested items are listed
        // deepest first, before their parent.
        assertEquals(
            listOf(
                BlockSpan(BlockType.HEADING_1, 0, 5, 1),
                BlockSpan(BlockType.UNORDERED_LIST_ITEM, 31, 32, 2),
                BlockSpan(BlockType.UNORDERED_LIST_ITEM, 29, 30, 1),
                BlockSpan(BlockType.UNORDERED_LIST_ITEM, 27, 28, 0),
                BlockSpan(BlockType.ORDERED_LIST_ITEM, 34, 37, 0),
                BlockSpan(BlockType.ORDERED_LIST_ITEM, 38, 41, 0),
            ),
            result.blockSpans,
        )
    }

    @Test
    fun eachBlankRunSpacesTheTopLevelBlocksItSeparates() {
        // no run between the heading and its paragraph; the run inside the list separates no blocks
        assertEquals("H\n\ntext\n\n\na\nb\n\n\n\nmore", MarkdownParser.parse("# H\ntext\n\n\n- a\n\n- b\n\n\n\nmore").text)
    }

    @Test
    fun underscoreIsUnderlineAndAnUnknownReferenceLinkStaysText() {
        val result = MarkdownParser.parse("_under_ [a][nope]")
        // A reference link with no matching definition keeps its brackets as literal text and gets
        // no span.
        assertEquals("under [a][nope]", result.text)
        assertEquals(listOf(InlineSpan(InlineType.UNDERLINE, 0, 5)), result.inlineSpans)
    }

    @Test
    fun blankInputGivesAnEmptyResult() {
        assertEquals(MarkdownResult("", emptyList(), emptyList()), MarkdownParser.parse(""))
    }
}
