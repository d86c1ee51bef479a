/*
 * Reacts to one text edit described by an EditContext, keeping block and inline spans aligned with
 * the text and restyling what changed. handleEdit is the only entry. It first shifts spans so
 * offsets match the new text, then repairs line-start blocks, handles line breaks on list lines
 * and typed markers, commits blocks, updates inline spans, restyles and runs detectors. Last, it
 * notifies the host and listeners. Deletions of text are posted through the host, while the
 * matching span shifts are applied at once, so stored offsets already match the text as it will be
 * after the posted delete. Every step reads the text from host.editable() and is skipped when that
 * is null.
 */
package app.editor.list

import android.text.Editable
import app.markdown.BlockStore
import app.markdown.FormattingStore
import app.markdown.MarkdownFormatter
import app.markdown.detect.DetectorPipeline
import app.markdown.event.EventEmitter
import app.markdown.model.BlockSpan
import app.markdown.model.BlockType
import app.markdown.model.InlineSpan

/**
 * Holds no state of its own; everything it changes lives in the two stores and the host.
 */
class EditHandler(
	private val formattingStore: FormattingStore,
	private val blockStore: BlockStore,
	private val formatter: MarkdownFormatter,
	private val detectorPipeline: DetectorPipeline,
	private val eventEmitter: EventEmitter,
	private val host: EditorHost,

	) {

	/**
	 * This must run before any lookup by offset (blockAt, isBoundary), which assumes spans have
	 * already moved by removed and inserted at start.
	 */
	private fun applyBlockChange(context: EditContext) {
		// Shift all spans for insertions/deletions before pipeline detectors run
		formattingStore.shiftFormatting(context.start, context.removed, context.inserted)
		blockStore.shiftBlocks(context.start, context.removed, context.inserted)
	}

	/** Clears line-start blocks whose start no longer begins a line. */
	fun removeEmptyMarkers() {
		// Blocks are collected first and cleared in a second pass, so the loop over blocks() never
		// runs while clearRange is changing the store.
		val editable = host.editable() ?: return
		val blocks = blockStore.blocks()
		val blockToRemove = mutableListOf<BlockSpan>()
		for (block in blocks) {
			if (BlockType.lineStartTypes().contains(block.type) && !editable.isBoundary(block.start)) {
				blockToRemove += block
			}
		}
		for (block in blockToRemove) {
			// The empty range at the block's start removes just that block.
			blockStore.clearRange(block.start, block.start, editable)
		}
	}

	private fun refreshFormatting(
		blockFormatsChanged: Boolean,
		start: Int,
		inserted: Int,
	) {
		val editable = host.editable() ?: return

		// A block change can restyle lines away from the edit, so the whole text is redone;
		// otherwise only the touched lines are.
		if (blockFormatsChanged) {
			// Reapply the block formats of the whole text.
			formatter.applyBlockFormats(editable, blockStore.blocks())
		} else {
			formatLines(editable, start, inserted)
		}
	}

	private fun formatLines(
		editable: Editable,
		start: Int,
		inserted: Int,
	) {

		// The edited range is widened to whole lines bounded by '\n'. Example: in "ab\ncd\nef"
		// with start 4 and inserted 1, the range 4..5 grows to 3..5.
		val length = editable.length
		var formatStart = start.coerceIn(0, length)
		var formatEnd = (start + inserted).coerceIn(formatStart, length)

		while (formatStart > 0 && editable[formatStart - 1] != '\n')
			formatStart--

		while (formatEnd < length && editable[formatEnd] != '\n') formatEnd++

		formatter.formatRange(editable, blockStore.blocks(), formatStart, formatEnd)
	}

	private fun refreshHighlight() {
		val editable = host.editable() ?: return
		// Reapplies every active inline format, not only those near the edit.
		formatter.applyInline(editable, formattingStore.activeFormats())
	}

	private fun adjustInlineFormatting(context: EditContext) {
		// Pure deletions and edits that carry no type changes leave inline spans alone.
		if (context.inserted == 0 || (context.addedTypes.isEmpty() && context.removedTypes.isEmpty())) {
			return
		}

		// If there's a selection, use the selection range (for replacement/selection+highlight)
		// Otherwise use the typed range (for insertion at cursor)
		val spanStart = if (context.selectionStart != context.selectionEnd) {
			context.selectionStart
		} else {
			context.start
		}
		// The span length is always the inserted length, even when it starts at the selection
		// start.
		val spanEnd = spanStart + context.inserted

		// Only add spans when the typed text has something other than separators
		val editable = host.editable()
		// Text made only of separators gets no new span. Removals below still apply, even when
		// there is no editable.
		if (null != editable && spanEnd <= editable.length) {
			val hasNonSeparator = (spanStart until spanEnd).any { pos ->
				!Separators.isSeparator(editable[pos])
			}
			if (hasNonSeparator) {
				for (type in context.addedTypes) {
					formattingStore.addInline(InlineSpan(type, spanStart, spanEnd))
				}
			}
		}

		for (type in context.removedTypes) {
			formattingStore.removeInline(type, spanStart, spanEnd)
		}
	}

	/**
	 * When a line break is typed on a list line, an empty line (only zero-width spaces)
	 * ends the list and the inserted text is removed; otherwise the list block is carried
	 * on to the new line.
	 */
	private fun handleBackspaceInList(context: EditContext) {
		val editable = host.editable() ?: return
		// Only pure insertions count; a replacement that also removes text is ignored.
		if (context.removed != 0 || context.inserted <= 0) return

		// Only when a line break was inserted
		val end = (context.start + context.inserted).coerceAtMost(editable.length)
		val hasLineBreak = (context.start until end).any { editable[it] == '\n' }
		if (!hasLineBreak) return

		// Find the start of the line the break was typed on
		var lineStart = context.start
		// The scan starts at the insertion point, so it finds the line the break was typed at the
		// end of, not the new line.
		while (lineStart > 0 && editable[lineStart - 1] != '\n') {
			lineStart--
		}

		// Check if there's a block at the line start
		val block = blockStore.blockAt(lineStart) ?: return

		// Only for block types whose spec is a list
		val isListType = formatter.specFor(block.type)?.isList == true
		if (!isListType) return

		// Check if the line is empty (all zero-width spaces or empty)
		var hasContent = false
		for (i in lineStart until context.start) {
			if (editable[i] != '\u200B') {
				hasContent = true
				break
			}
		}

		if (!hasContent) {
			// Empty list line: end the list and drop the inserted text
			blockStore.clearRange(lineStart, context.start, editable)
			val totalEnd = (context.start + context.inserted).coerceAtMost(editable.length)
			// The deletion is posted to run later, but blocks and inline spans are shifted now as if
			// the inserted text were already removed. The cursor moves to the start of the emptied line.
			host.post { deleteBlockRange(editable, context, totalEnd) }

			formattingStore.shiftFormatting(context.start, context.inserted, 0)
			blockStore.shiftBlocks(context.start, context.inserted, 0)

			host.setSelection(lineStart.coerceAtMost(editable.length))
		} else {
			// Continue the list on the new line
			val totalEnd = (context.start + context.inserted).coerceAtMost(editable.length)
			// The new line begins at totalEnd, right after the inserted text, and gets the same
			// type and level.
			blockStore.applyBlock(block.type, block.level, totalEnd, totalEnd, editable)
		}
	}

	private fun deleteBlockRange(
		editable: Editable,
		context: EditContext,
		totalEnd: Int,
	) {
		// Runs inside the posted callback, using offsets that were computed before posting.
		editable.delete(context.start, totalEnd)
	}


	/**
	 * When a space is typed after a marker at the start of a line without a block,
	 * replaces the marker text with the matching block.
	 */
	private fun handleEnterInList(context: EditContext) {
		// Only when the state enables it
		val state = host.state()
		if (!state.enabled()) return

		val editable = host.editable() ?: return
		if (context.removed != 0 || context.inserted <= 0) return

		// Find where the space was just inserted
		val end = (context.start + context.inserted).coerceAtMost(editable.length)
		// Takes the first inserted character that is not a separator and is a space. If there is
		// none, the handler stops.
		val spacePos = (context.start until end)
			.filter { !Separators.isSeparator(editable[it]) }
			.firstOrNull { editable[it] == ' ' } ?: return

		// Don't apply if a block already exists on this line
		var lineStart = spacePos
		while (lineStart > 0 && editable[lineStart - 1] != '\n') {
			lineStart--
		}
		// A space at the very start of a line has no marker text before it, and a line that
		// already has a block is left alone.
		if (spacePos == lineStart || blockStore.blockAt(lineStart) != null) return

		// Check if text before the space matches a marker pattern
		val matched = MarkerMatcher.match(editable.subSequence(lineStart, spacePos), state) ?: return

		// Remove the raw marker text
		val markerEnd = spacePos + 1
		// Example: a one-character marker at 10 with the space at 11 gives markerEnd 12 and
		// removedLen 2.
		val removedLen = markerEnd - lineStart
		host.post { deleteSpan(editable, lineStart, markerEnd) }

		// Both stores are shifted now, ahead of the posted delete, so the block applied next lands
		// at the line start of the text as it will be.
		formattingStore.shiftFormatting(lineStart, removedLen, 0)
		blockStore.shiftBlocks(lineStart, removedLen, 0)

		// Apply the matched block at the line start
		blockStore.applyBlock(matched.type, matched.level, lineStart, lineStart, editable)

		// Cursor moves back by removedLen
		val newCursor = (context.start + context.inserted - removedLen).coerceIn(0, editable.length)
		host.setSelection(newCursor)
	}

	/*
		Returns true if position is the start of the text or follows a separator.
	 */
	private fun CharSequence.isBoundary(position: Int): Boolean {
		// Positions outside 0..length are never boundaries.
		if (position < 0 || position > length) return false

		// The start of the text is always a boundary
		if (position == 0) return true

		val prevChar = this[position - 1]
		if (Separators.isSeparator(prevChar)) return true

		return false
	}

	private fun deleteSpan(editable: Editable, lineStart: Int, markerEnd: Int) {
		editable.delete(lineStart, markerEnd)
	}

	private fun notifyTextChanged(context: EditContext) {
		val editable = host.editable() ?: return
		val tc = editable.toString()
		// The detectors get both the live Editable and a String snapshot taken after this edit's
		// span updates.
		detectorPipeline.detect(editable, tc, context.start, context.inserted)
	}

	private fun hasSpecialChars(context: EditContext): Boolean {
		val editable = host.editable()

		// Check inserted text
		if (editable != null && context.inserted > 0) {
			val end = (context.start + context.inserted).coerceAtMost(editable.length)
			for (i in context.start until end) {
				if (Separators.isSeparator(editable[i])) return true
			}
		}
		// Check deleted text
		if (context.removed > 0) {
			// Removed characters are read from context.text at start..start+removed, so
			// context.text is taken to be the text before the edit.
			val end = (context.start + context.removed).coerceAtMost(context.text.length)
			for (i in context.start until end) {
				if (Separators.isSeparator(context.text[i])) return true
			}
		}
		return false
	}

	/**
	 * Step 01 must come first because steps 02 to 04 look blocks up by offsets in the edited text.
	 * The commit in step 05 then includes any blocks added or cleared by steps 02 to 04.
	 */
	fun handleEdit(context: EditContext) {

		// 01. Shift spans for insertions / deletions
		applyBlockChange(context)

		// 02. Remove line-start blocks that no longer start a line
		removeEmptyMarkers()

		// 03. Line break in a list – end or continue the list
		handleBackspaceInList(context)

		// 04. Space after a marker - convert raw markers to block styles
		handleEnterInList(context)

		// 05. Commit the blocks
		val editable = host.editable()
		if (editable != null) {
			blockStore.commit(editable)
		}

		// 06. Adjust inline spans
		adjustInlineFormatting(context)

		// 07. Block formats change when the host flag is set or separators were typed or removed
		val blockFormatsChanged = host.consumeFlag(false) || hasSpecialChars(context)

		// 08. Reapply inline styles
		refreshHighlight()

		// 09. Re-format the affected lines (and block-level changes)
		refreshFormatting(blockFormatsChanged, context.start, context.inserted)

		// 10. Run the detectors over the edit
		notifyTextChanged(context)


		// Listeners are notified inside the host's update bracket. A format change is sent only
		// while the host is focused, and notifyEnd comes after finishUpdate.
		host.beginUpdate()
		host.syncState()
		eventEmitter.notifyStart()
		if (host.isFocused()) {
			eventEmitter.notifyFormatChanged()
		}
		host.finishUpdate()
		eventEmitter.notifyEnd()
	}
}
