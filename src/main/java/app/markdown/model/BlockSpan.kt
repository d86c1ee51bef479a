package app.markdown.model

/** A block of [type] over start..end; for list items [level] is the nesting depth, for headings the heading level. */
data class BlockSpan(val type: BlockType, val start: Int, val end: Int, val level: Int)
