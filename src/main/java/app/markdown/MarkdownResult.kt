package app.markdown

import app.markdown.model.BlockSpan
import app.markdown.model.InlineSpan

/** What MarkdownParser.parse gives: the plain text and the spans, as offsets into that text. */
data class MarkdownResult(val text: String, val inlineSpans: List<InlineSpan>, val blockSpans: List<BlockSpan>)
