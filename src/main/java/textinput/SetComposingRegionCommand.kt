/*
 * Replaces any composition in a TextBuffer with a new composing range whose ends are clamped to
 * the buffer and put in order.
 */
package textinput

/**
 * Command to mark the given range as composing text.
 *
 * @param start the start index of the composing text.
 * @param end the end index of the composing text.
 */
data class SetComposingRegionCommand(
    val start: Int,
    val end: Int
) : BufferCommand {
    override fun apply(buffer: TextBuffer) {
        if (buffer.hasComposition()) {
            buffer.clearComposition()
        }
        // Clamp both ends to the buffer.
        val composeStart = start.coerceIn(0, buffer.length())
        val composeEnd = end.coerceIn(0, buffer.length())
        // The ends may come in either order.
        if (composeStart != composeEnd) {
            // For example, start 8 and end 3 on a buffer of length 5 clamp to 5 and 3, and
            // composition is set from 3 to 5. Equal ends leave no composition at all.
            if (composeStart < composeEnd) {
                buffer.setComposition(composeStart, composeEnd)
            } else {
                buffer.setComposition(composeEnd, composeStart)
            }
        }
    }
}
