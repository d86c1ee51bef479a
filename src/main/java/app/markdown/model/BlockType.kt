package app.markdown.model

/** Kinds of line-level blocks; the parser gives them to whole lines and the editor keys them by line start. */
enum class BlockType {
    PARAGRAPH,
    HEADING_1,
    HEADING_2,
    HEADING_3,
    HEADING_4,
    HEADING_5,
    HEADING_6,
    UNORDERED_LIST_ITEM,
    ORDERED_LIST_ITEM;

    companion object {
        private val HEADINGS = listOf(HEADING_1, HEADING_2, HEADING_3, HEADING_4, HEADING_5, HEADING_6)

        /** HEADING_1 for 1 up to HEADING_6 for 6; null for any other level. */
        fun fromHeadingLevel(level: Int): BlockType? = HEADINGS.getOrNull(level - 1)

        fun listBlockTypes(): Collection<BlockType> = setOf(UNORDERED_LIST_ITEM, ORDERED_LIST_ITEM)

        /** Blocks that only hold while they begin a line. */
        fun lineStartTypes(): Collection<BlockType> = HEADINGS + listBlockTypes()
    }
}
