/*
 * Edits block and list spans one text line at a time: each operation maps positions to line bounds
 * with findLineStart and findLineEnd, walks the selected lines, writes changes to the BlockStore
 * and ends with a single commit. Lines are delimited by Separators.isSeparator, not only by line
 * breaks. Whether a block counts as a list is decided by BlockType.listBlockTypes().
 * applyListStyle relies on toggleBlockType to start or leave a list.
 */
package app.editor.list

import android.text.Editable
import app.markdown.BlockStore
import app.markdown.model.BlockSpan
import app.markdown.model.BlockType

/**
 * Line-based block and list editing on top of a [BlockStore].
 *
 * - findBlockAt() — block of the line containing a position
 * - applyListStyle() — change the list level of the selected lines
 * - getListLevel()
 * - checkListType() — does the selection start within a list of type L?
 * - applyBlockType() — set/clear a block type on the selected lines
 * - toggleBlockType() — toggle a list block type on the selected lines
 */
class ListEditor(private val store: BlockStore) {

	/**
	 * Returned by applyListStyle so callers can tell which of its paths ran.
	 */
	enum class ListEditResult {
		/** List levels were changed. */
		CHANGED,
		/** An unordered list was started. */
		STARTED_LIST,
		/** The top-level list was exited. */
		EXITED_LIST,
		/** Nothing changed. */
		NO_OP,
	}

	/**
	 * Changes the level of the list lines from [from] to [end] by [delta], clamped to 0..5.
	 * A negative delta on a top-level list item exits the list; a positive delta on a line
	 * without a block starts an unordered list.
	 */
	fun applyListStyle(
		text: Editable,
		start: Int,
		from: Int,
		end: Int,
		delta: Int,
	): ListEditResult {
		// The list check uses the line holding start, not from. The run block returns from
		// applyListStyle itself, so the code below always has a list block.
		val topLevelList = (findListBlockAt(text, start) ?: run {
			// Not in a list: a positive delta on a line without a block starts a list
			if (delta > 0 && null == findBlockAt(text, start)) {
				toggleBlockType(text, BlockType.UNORDERED_LIST_ITEM, start, from, end)
				return ListEditResult.STARTED_LIST
			}
			return ListEditResult.NO_OP
		})

		// A negative delta at level 0 would only clamp back to 0, so the lines leave the list
		// instead, by toggling off the list's own type.
		if (delta < 0 && topLevelList.level == 0) {
			toggleBlockType(text, topLevelList.type, start, from, end)
			return ListEditResult.EXITED_LIST
		}

		// Each pass covers one line, and the next line begins one past its separator. The loop
		// stops at the first line whose end reaches end, so a partly selected last line is
		// included. Example: for "a\nb\nc" with from 0 and end 3, it visits line starts 0 and 2,
		// then stops at line end 3.
		var nextLtrStart = findLineStart(text, from)
		while (nextLtrStart <= text.length) {
			val nextLtrEnd = findLineEnd(text, nextLtrStart)
			// Only lines that are list items get a new level
			findListBlock(nextLtrStart)?.let { block ->
				val newLevel = (block.level + delta).coerceIn(0, 5)
				// Example: level 4 with delta +3 gives 7, clamped to 5; level 1 with delta -2
				// gives 0. The block is reapplied on the empty range at the line start, the same
				// offset findListBlock reads it from.
				store.applyBlock(block.type, newLevel, nextLtrStart, nextLtrStart, text)
			}
			if (nextLtrEnd >= end) break
			nextLtrStart = nextLtrEnd + 1
		}

		// One commit after all lines, so a partial multi-line change is never committed.
		store.commit(text)
		return ListEditResult.CHANGED
	}

	/**
	 * Looks the block up at the line start, so every position within a line finds the same block.
	 */
	fun findBlockAt(text: CharSequence, position: Int) =
		store.blockAt(findLineStart(text, position))

	/**
	 * Gives the block's level only when its type is in BlockType.listBlockTypes(); a block of another
	 * type, or no block, gives 0.
	 */
	fun getListLevel(text: CharSequence, position: Int) =
		findBlockAt(text, position)?.let {
			if (it.type?.let { BlockType.listBlockTypes().contains(it) } == true) {
				it.level
			} else {
				0
			}
		} ?: 0

	/**
	 * Returns the index of the first separator at or after from, or text.length. Because from is
	 * clamped first, out-of-range input still gives a valid index. Example: "ab\ncd" from 0 gives
	 * 2.
	 */
	fun findLineEnd(text: CharSequence, from: Int): Int {
		var lastChar = from.coerceIn(0, text.length)
		while (lastChar < text.length && !Separators.isSeparator(text[lastChar])) {
			lastChar++
		}
		return lastChar
	}

	/**
	 * Scans back to just after the nearest earlier separator. In "ab\ncd", pos 4 gives 3, while
	 * pos 2, the separator itself, gives 0, so a separator belongs to the line before it.
	 */
	fun findLineStart(text: CharSequence, pos: Int): Int {
		var firstChar = pos.coerceIn(0, text.length)
		while (firstChar > 0 && !Separators.isSeparator(text[firstChar - 1])) {
			firstChar--
		}
		return firstChar
	}

	/** Block at [offset] if (and only if) it is a list block. */
	fun findListBlock(offset: Int): BlockSpan? =
		store.blockAt(offset)?.takeIf { it.type?.let { it1 -> BlockType.listBlockTypes().contains(it1) } == true }

	/**
	 * Unlike findListBlock, this first maps position to its line start. It is null when there is
	 * no block, the type is null, or the type is not a list type.
	 */
	fun findListBlockAt(text: CharSequence, position: Int): BlockSpan? =
		findBlockAt(text, position)
			?.takeIf { it.type?.let { t -> BlockType.listBlockTypes().contains(t) } == true }

	/** Does the selection start within a list of type L? */
	fun checkListType(text: CharSequence, startLineIdx: Int, type: BlockType): Pair<Boolean, Int> {
		// A list of a different type counts as no match, so the result is (false, 0).
		val listBlock = findListBlockAt(text, startLineIdx)?.takeIf { it.type == type }

		return (listBlock != null) to (listBlock?.level ?: 0)
	}

	/** Set/clear a block type on the selected lines. */
	fun applyBlockType(text: Editable, type: BlockType, level: Int, from: Int, to: Int): Boolean {
		// Only the first line's block decides: if it already has this type and level, the range is
		// cleared; otherwise every line gets it. A mixed selection is therefore set, not cleared.
		val block = findBlockAt(text, from)
		val isSameType = block != null && block.type == type && block.level == level

		if (!isSameType) {
			var nextLtrStart = findLineStart(text, from)
			while (nextLtrStart <= text.length) {
				val nextLtrEnd = findLineEnd(text, nextLtrStart)
				// Here the block spans the whole line, from its start to its separator.
				store.applyBlock(type, level, nextLtrStart, nextLtrEnd, text)
				if (nextLtrEnd >= to) break
				nextLtrStart = nextLtrEnd + 1
			}
		} else {
			// Clears exactly from..to, without widening the range to line bounds.
			store.clearRange(from, to, text)
		}
		store.commit(text)
		return isSameType
	}

	/**
	 * Toggles [type] on the lines from [from] to [end], keeping each line's list level.
	 *
	 * Returns true if the list at [start] already had [type], in which case the lines are cleared.
	 */
	fun toggleBlockType(text: Editable, type: BlockType, start: Int, from: Int, end: Int): Boolean {
		// Only the list block at start decides. A non-list block there counts as a different type,
		// so the lines receive type.
		var existing = findListBlockAt(text, start)
		val isSameType = existing?.type == type

		if (isSameType) {
			var nextLtrStart = findLineStart(text, from)
			while (nextLtrStart <= text.length) {
				val nextLtrEnd = findLineEnd(text, nextLtrStart)
				store.clearRange(nextLtrStart, nextLtrEnd, text)
				if (nextLtrEnd >= end) break
				nextLtrStart = nextLtrEnd + 1
			}
		} else {
			var nextLtrStart = findLineStart(text, from)
			while (nextLtrStart <= text.length) {
				val nextLtrEnd = findLineEnd(text, nextLtrStart)
				// Each line keeps its own current list level, and a line with no list block starts
				// at level 0.
				existing = findListBlock(nextLtrStart)
				val level = existing?.level ?: 0
				store.applyBlock(type, level, nextLtrStart, nextLtrEnd, text)
				if (nextLtrEnd >= end) break
				nextLtrStart = nextLtrEnd + 1
			}
		}
		store.commit(text)
		return isSameType
	}

}
