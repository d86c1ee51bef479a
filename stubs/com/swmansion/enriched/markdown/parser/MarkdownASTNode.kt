// Stand-in for react-native-enriched-markdown's MarkdownASTNode (the library can't be had here): one node of
// the tree Parser.parseMarkdown builds, with the node types app/markdown/MarkdownParser reads.
package com.swmansion.enriched.markdown.parser

data class MarkdownASTNode(
    val type: NodeType,
    val content: String = "",
    val attributes: Map<String, String> = emptyMap(),
    val children: List<MarkdownASTNode> = emptyList(),
) {
    fun getAttribute(name: String): String? = attributes[name]

    enum class NodeType {
        Document, Paragraph, Heading, CodeBlock, UnorderedList, OrderedList, ListItem,
        Text, Code, LineBreak, SoftBreak, Strong, Emphasis, Underline, Strikethrough, Link, Spoiler,
    }
}

/** Blocks that stand on their own at the top of a document (separated by blank lines). */
fun MarkdownASTNode.NodeType.isTopLevelBlock(): Boolean = when (this) {
    MarkdownASTNode.NodeType.Paragraph, MarkdownASTNode.NodeType.Heading, MarkdownASTNode.NodeType.CodeBlock,
    MarkdownASTNode.NodeType.UnorderedList, MarkdownASTNode.NodeType.OrderedList -> true
    else -> false
}
