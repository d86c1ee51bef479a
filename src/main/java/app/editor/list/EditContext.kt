package app.editor.list

import app.markdown.model.InlineType

/**
 * One edit: [removed] characters at [start] were replaced by [inserted] ones. [text] is the text before the
 * edit; the selection is the one the edit replaced. [addedTypes] and [removedTypes] are the inline formats
 * switched on and off for the typed text.
 */
data class EditContext(
	val start: Int,
	val removed: Int,
	val inserted: Int,
	val selectionStart: Int,
	val selectionEnd: Int,
	val addedTypes: Collection<InlineType>,
	val removedTypes: Collection<InlineType>,
	val text: CharSequence,
)
