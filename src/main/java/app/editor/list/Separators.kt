package app.editor.list

/** Characters that end a line of the editor's text. */
object Separators {
	fun isSeparator(c: Char): Boolean = c == '\n' || c == '\u2028' || c == '\u2029'
}
