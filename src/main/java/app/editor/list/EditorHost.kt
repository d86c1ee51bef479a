package app.editor.list

import android.text.Editable

/** What EditHandler needs from the editor view it serves. */
interface EditorHost {
	/** The editor's text, or null while it has none. */
	fun editable(): Editable?

	/** Runs [action] after the current edit has finished (text must not change inside a text watcher). */
	fun post(action: () -> Unit)

	fun setSelection(position: Int)

	fun state(): EditorState

	/** Returns the "block formats changed" flag and sets it to [next]. */
	fun consumeFlag(next: Boolean): Boolean

	fun beginUpdate()

	/** Brings the view's state (formats at the cursor, etc.) up to date with the stores. */
	fun syncState()

	fun isFocused(): Boolean

	fun finishUpdate()
}

/** The editor's settings: typed markdown markers turn into blocks only while [enabled]. */
class EditorState(private val markersEnabled: Boolean) {
	fun enabled(): Boolean = markersEnabled
}
