/*
 * Turns raw markdown into plain text plus inline and block style spans, whose start and end are
 * character offsets into that text. parse normalizes and preprocesses the input, passes it to the
 * parser, then walks the resulting tree once with appendNode. That walk appends text depth-first
 * and records spans as it goes. An inline style is pushed onto a stack when its node opens and
 * popped into a span after its children, so spans nest the way the tree does. Counts of blank
 * lines taken from the input restore the spacing between the top-level blocks they separate.
 */
package app.markdown

import com.swmansion.enriched.markdown.parser.MarkdownASTNode
import com.swmansion.enriched.markdown.parser.Md4cFlags
import com.swmansion.enriched.markdown.parser.Parser
import com.swmansion.enriched.markdown.parser.isTopLevelBlock
import app.markdown.model.BlockSpan
import app.markdown.model.BlockType
import app.markdown.model.InlineSpan
import app.markdown.model.InlineType

/**
 * Keeps no mutable state between calls, because every parse builds its own builder, span lists and
 * gap map.
 */
object MarkdownParser {

    /**
     * Matches a newline followed by one or more further lines that hold only spaces or tabs; for
     * "a\n\n\nb" the match is "\n\n\n", which counts as 3.
     */
    private val BLANK_LINE_REGEX = Regex("""\n[ \t]*(?:\n[ \t]*)+""")

    fun parse(rawMarkdown: String): MarkdownResult {
        val normalized = InputNormalizer.normalize(rawMarkdown)
        // Empty input returns an empty result before the parser is ever called.
        if (normalized.isEmpty()) {
            return MarkdownResult(text = "", inlineSpans = emptyList(), blockSpans = emptyList())
        }

        val input = MarkdownPreprocessor.preprocess(normalized)

        val flags = Md4cFlags(
            underline = true,
            permissiveEmailAutoLinks = false,
        )

        // When this call yields null, the normalized text is returned with no spans at all.
        val rootNode = Parser.shared.parseMarkdown(input, flags)
            ?: return MarkdownResult(text = normalized, inlineSpans = emptyList(), blockSpans = emptyList())

        val textBuilder = StringBuilder()
        val inlineSpans = mutableListOf<InlineSpan>()
        val blockSpans = mutableListOf<BlockSpan>()

        // Newline counts of the blank-line runs that lie between top-level blocks, keyed by the index
        // of the block after the run: the text before and after such a run parses to as many blocks
        // as the whole, while a run inside a list or code block splits one block in two.
        val trimmed = input.trim().toString()
        val blankGaps = BLANK_LINE_REGEX.findAll(trimmed).mapNotNull { match ->
            val before = Parser.shared.parseMarkdown(trimmed.substring(0, match.range.first), flags)?.children?.size ?: 0
            val after = Parser.shared.parseMarkdown(trimmed.substring(match.range.last + 1), flags)?.children?.size ?: 0
            if (before + after == rootNode.children.size) before to match.countNewlines() else null
        }.toMap()

        appendNode(
            node = rootNode,
            builder = textBuilder,
            inlineSpans = inlineSpans,
            blockSpans = blockSpans,
            activeStyles = ArrayDeque<ActiveStyle>(),
            blankGaps = blankGaps,
            listDepth = 0,
            isOrdered = false,
        )

        return MarkdownResult(
            text = textBuilder.toString(),
            inlineSpans = inlineSpans,
            blockSpans = blockSpans,
        )
    }

    private fun appendNode(
        node: MarkdownASTNode,
        builder: StringBuilder,
        inlineSpans: MutableList<InlineSpan>,
        blockSpans: MutableList<BlockSpan>,
        activeStyles: ArrayDeque<ActiveStyle>,
        blankGaps: Map<Int, Int>,
        listDepth: Int,
        isOrdered: Boolean,
    ) {
        val inlineStyle = inlineStyleOf(node.type)

        if (inlineStyle != null) {
            // The URL is captured when the link opens, because its span is only built after the
            // link's children have been appended.
            val url = if (inlineStyle == InlineType.LINK) node.getAttribute("url") else null
            activeStyles.addLast(
                ActiveStyle(type = inlineStyle, startPosition = builder.length, url = url)
            )
        }

        val childDepth: Int
        val childIsOrdered: Boolean
        if (node.type == MarkdownASTNode.NodeType.UnorderedList || node.type == MarkdownASTNode.NodeType.OrderedList) {
            childDepth = listDepth + 1
            childIsOrdered = node.type == MarkdownASTNode.NodeType.OrderedList
        } else {
            childDepth = listDepth
            childIsOrdered = isOrdered
        }

        // Each list item starts on a fresh line unless it is the first text written.
        if (node.type == MarkdownASTNode.NodeType.ListItem && builder.isNotEmpty() && !builder.endsWith("\n")) {
            builder.append('\n')
        }

        val listItemStart = if (node.type == MarkdownASTNode.NodeType.ListItem) builder.length else -1
        val level = node.getAttribute("level")?.toIntOrNull() ?: 0
        val blockStyle = blockStyleOf(node, level)
        // Captured before this node's own text and its children, so a block span covers everything
        // the node produced.
        val contentStart = builder.length

        if (node.type == MarkdownASTNode.NodeType.Text) {
            builder.append(node.content)
        } else if (node.type == MarkdownASTNode.NodeType.LineBreak || node.type == MarkdownASTNode.NodeType.SoftBreak) {
            builder.append('\n')
        }

        node.children.forEachIndexed { index, child ->
            if (index > 0 && listDepth == 0 && child.type.isTopLevelBlock() && builder.isNotEmpty()) {
                builder.append("\n".repeat(blankGaps[index] ?: 2))
            }
            appendNode(child, builder, inlineSpans, blockSpans, activeStyles, blankGaps, childDepth, childIsOrdered)
        }

        if (listItemStart >= 0) {
            // The span stops at the item's first newline, so for item text "a\nb" only "a" is
            // covered.
            val lineEnd = builder.indexOf('\n', listItemStart).let { if (it < 0) builder.length else it }
            if (lineEnd > listItemStart) {
                // List items get the enclosing list's depth, so an item of a top-level list has
                // listDepth 1 and level 0, and nesting is capped at level 5.
                val depth = (listDepth - 1).coerceIn(0, 5)
                val type = if (isOrdered) BlockType.ORDERED_LIST_ITEM else BlockType.UNORDERED_LIST_ITEM
                blockSpans.add(BlockSpan(type = type, start = listItemStart, end = lineEnd, level = depth))
            }
        }

        if (inlineStyle != null) {
            // Every push above is matched by this pop in the same call, which keeps the stack
            // balanced.
            val active = activeStyles.removeLast()
            val end = builder.length
            // Styles that wrapped no text produce no span.
            if (end > active.startPosition) {
                inlineSpans.add(
                    InlineSpan(
                        type = inlineStyle,
                        start = active.startPosition,
                        end = end,
                        url = active.url,
                    )
                )
            }
        }

        // Paragraphs get no block span, and list items were already handled above; a heading whose
        // level is unknown falls back to PARAGRAPH, so it also gets no span.
        if (blockStyle != null && blockStyle != BlockType.PARAGRAPH && blockStyle !in BlockType.listBlockTypes()) {
            val end = builder.length
            if (end > contentStart) {
                blockSpans.add(BlockSpan(type = blockStyle, start = contentStart, end = end, level = level))
            }
        }
    }

    private fun inlineStyleOf(type: MarkdownASTNode.NodeType): InlineType? = when (type) {
        MarkdownASTNode.NodeType.Strong -> InlineType.BOLD
        MarkdownASTNode.NodeType.Emphasis -> InlineType.ITALIC
        MarkdownASTNode.NodeType.Underline -> InlineType.UNDERLINE
        MarkdownASTNode.NodeType.Strikethrough -> InlineType.STRIKETHROUGH
        MarkdownASTNode.NodeType.Link -> InlineType.LINK
        MarkdownASTNode.NodeType.Spoiler -> InlineType.SPOILER
        else -> null
    }

    private fun blockStyleOf(
        node: MarkdownASTNode,
        level: Int,
    ): BlockType? = when (node.type) {
        // The level comes from the node's "level" attribute and is 0 when that attribute is
        // missing or not a number.
        MarkdownASTNode.NodeType.Heading -> BlockType.fromHeadingLevel(level) ?: BlockType.PARAGRAPH
        MarkdownASTNode.NodeType.Paragraph -> BlockType.PARAGRAPH
        MarkdownASTNode.NodeType.ListItem -> BlockType.UNORDERED_LIST_ITEM
        else -> null
    }

    private fun MatchResult.countNewlines(): Int = value.count { it == '\n' }
}

/**
 * Records an inline style that is still open: its type, the text offset where it began, and, for
 * links only, the URL.
 */
private data class ActiveStyle(val type: InlineType, val startPosition: Int, val url: String?)
