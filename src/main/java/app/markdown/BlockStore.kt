package app.markdown

import android.text.Editable
import app.markdown.model.BlockSpan
import app.markdown.model.BlockType

/**
 * The editor's blocks, one per line, each keyed by the offset of the line start it was applied at. Offsets are
 * kept here rather than as spans in the text, so callers move them (shiftBlocks) as they edit.
 */
class BlockStore {
    private val blocks = mutableListOf<BlockSpan>()

    fun blocks(): List<BlockSpan> = blocks.toList()

    fun blockAt(offset: Int): BlockSpan? = blocks.firstOrNull { it.start == offset }

    /**
     * Moves blocks for an edit that replaced [removed] characters at [start] with [inserted] ones. A block at
     * [start] itself stays, as text typed at a line start belongs to that line; one inside the removed text
     * moves to [start].
     */
    fun shiftBlocks(start: Int, removed: Int, inserted: Int) {
        val delta = inserted - removed
        fun shift(offset: Int) = when {
            offset <= start -> offset
            offset >= start + removed -> offset + delta
            else -> start
        }
        val shifted = blocks.map { it.copy(start = shift(it.start), end = shift(it.end)) }.distinctBy { it.start }
        blocks.clear()
        blocks += shifted
    }

    /** Sets [type] at [level] on the block starting at [start], in place of any block there. */
    fun applyBlock(type: BlockType, level: Int, start: Int, end: Int, text: Editable) {
        blocks.removeAll { it.start == start }
        blocks += BlockSpan(type, start, end.coerceIn(start, text.length), level)
    }

    /** Removes the blocks that start within start..end. */
    fun clearRange(start: Int, end: Int, text: Editable) {
        blocks.removeAll { it.start in start..end }
    }

    /** Settles an edit: blocks in text order, and none past the end of the text. */
    fun commit(text: Editable) {
        blocks.removeAll { it.start > text.length }
        blocks.sortBy { it.start }
    }
}
