/*
 * Exposes a SpannableStringBuilder through the Spannable and GetChars interfaces, so span reads
 * and writes go to that same builder rather than to a copy. get and length are routed through
 * charAtIndex and textLength, which are the only two places the wrapper reads single characters
 * and the text length.
 */
package richtext

import android.text.GetChars
import android.text.Spannable
import android.text.SpannableStringBuilder

// Spannable that forwards every call to the wrapped SpannableStringBuilder.
internal class SpannableBufferWrapper(private val buffer: SpannableStringBuilder) : Spannable, GetChars {
    fun charAtIndex(index: Int): Char = buffer[index]

    fun textLength(): Int = buffer.length

    override fun get(index: Int): Char = charAtIndex(index)

    /**
     * Copies the characters from start up to end into dest beginning at destOffset in a single
     * call; Android's TextUtils.getChars takes this path when a sequence implements GetChars.
     */
    override fun getChars(start: Int, end: Int, dest: CharArray, destOffset: Int) {
        buffer.getChars(start, end, dest, destOffset)
    }

    override fun getSpanEnd(tag: Any): Int = buffer.getSpanEnd(tag)

    override fun getSpanFlags(tag: Any): Int = buffer.getSpanFlags(tag)

    override fun getSpanStart(tag: Any): Int = buffer.getSpanStart(tag)

    override fun <T> getSpans(start: Int, end: Int, type: Class<T>): Array<T> = buffer.getSpans(start, end, type)

    override val length: Int
        get() = textLength()

    /**
     * Returns the builder's answer unchanged, which is limit when no span of the given type starts
     * or ends before it.
     */
    override fun nextSpanTransition(start: Int, limit: Int, type: Class<*>?): Int =
        buffer.nextSpanTransition(start, limit, type)

    override fun removeSpan(what: Any) {
        buffer.removeSpan(what)
    }

    override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        buffer.setSpan(what, start, end, flags)
    }

    override fun subSequence(start: Int, end: Int): CharSequence = buffer.subSequence(start, end)

    /**
     * Gives the plain text only, without any spans.
     */
    override fun toString(): String = buffer.toString()

}
