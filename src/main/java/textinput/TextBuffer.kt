/*
 * The text an input session edits, with the composing region an IME marks (-1 when none), and the
 * edit commands applied to it.
 */
package textinput

interface BufferCommand {
    fun apply(buffer: TextBuffer)
}

class TextBuffer(text: CharSequence) {
    private val text = StringBuilder(text)
    var compositionStart: Int = -1
        private set
    var compositionEnd: Int = -1
        private set

    fun length(): Int = text.length

    fun hasComposition(): Boolean = compositionStart != -1

    fun clearComposition() {
        compositionStart = -1
        compositionEnd = -1
    }

    fun setComposition(start: Int, end: Int) {
        compositionStart = start
        compositionEnd = end
    }
}
