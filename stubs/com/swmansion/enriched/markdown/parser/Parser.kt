// Stand-in for react-native-enriched-markdown's Parser, whose md4c parsing is native code no JVM loads. The
// parsing is handed to commonmark-java (with GFM strikethrough); its tree is turned into MarkdownASTNodes.
package com.swmansion.enriched.markdown.parser

import com.swmansion.enriched.markdown.parser.MarkdownASTNode.NodeType
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.HtmlInline
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.parser.Parser as CommonmarkParser

class Parser {
    private val parser = CommonmarkParser.builder().extensions(listOf(StrikethroughExtension.create())).build()

    /**
     * Only flags.underline is read, and commonmark-java has no autolink extension here, so bare
     * e-mail addresses stay plain text whatever permissiveEmailAutoLinks says, unlike md4c, which
     * turns them into links when its permissive e-mail autolink flag is set.
     */
    fun parseMarkdown(markdown: String, flags: Md4cFlags = Md4cFlags()): MarkdownASTNode? =
        convert(parser.parse(markdown), flags).singleOrNull()

    private fun convert(node: Node, flags: Md4cFlags): List<MarkdownASTNode> {
        val children = generateSequence(node.firstChild) { it.next }.flatMap { convert(it, flags) }.toList()
        fun of(type: NodeType, vararg attributes: Pair<String, String>) =
            listOf(MarkdownASTNode(type, attributes = mapOf(*attributes), children = children))
        fun literal(type: NodeType, text: String) =
            listOf(MarkdownASTNode(type, children = listOf(MarkdownASTNode(NodeType.Text, text))))
        return when (node) {
            is Document -> of(NodeType.Document)
            is Paragraph -> of(NodeType.Paragraph)
            is Heading -> of(NodeType.Heading, "level" to node.level.toString())
            is FencedCodeBlock -> literal(NodeType.CodeBlock, node.literal.removeSuffix("\n"))
            is IndentedCodeBlock -> literal(NodeType.CodeBlock, node.literal.removeSuffix("\n"))
            is BulletList -> of(NodeType.UnorderedList)
            is OrderedList -> of(NodeType.OrderedList)
            is ListItem -> of(NodeType.ListItem)
            is Text -> listOf(MarkdownASTNode(NodeType.Text, node.literal))
            is Code -> literal(NodeType.Code, node.literal)
            is HtmlInline -> listOf(MarkdownASTNode(NodeType.Text, node.literal))
            is HardLineBreak -> of(NodeType.LineBreak)
            is SoftLineBreak -> of(NodeType.SoftBreak)
            is StrongEmphasis -> of(NodeType.Strong)
            is Emphasis -> of(if (flags.underline && node.openingDelimiter == "_") NodeType.Underline else NodeType.Emphasis)
            is Strikethrough -> of(NodeType.Strikethrough)
            is Link -> of(NodeType.Link, "url" to node.destination)
            // Anything else (quotes, images, link reference definitions) stands for its children.
            else -> children
        }
    }

    companion object {
        val shared = Parser()
    }
}
