package app.editor.list

import app.markdown.model.BlockType

/**
 * Reads a typed list marker: "-", "*" or "+" for a bullet, "1." for a number, after two spaces per nesting
 * level.
 */
object MarkerMatcher {
	class Match(val type: BlockType, val level: Int)

	private val MARKER = Regex("""( *)([-*+]|\d+\.)""")

	fun match(text: CharSequence, state: EditorState): Match? {
		if (!state.enabled()) return null
		val found = MARKER.matchEntire(text) ?: return null
		val (indent, marker) = found.destructured
		val type = if (marker.endsWith('.')) BlockType.ORDERED_LIST_ITEM else BlockType.UNORDERED_LIST_ITEM
		return Match(type, (indent.length / 2).coerceAtMost(5))
	}
}
