package text.markup

import android.text.style.TypefaceSpan

/** A code block shown in a monospace face; a press on it reports its code and language. */
class CodeBlockSpan(private val code: String, private val language: String?) : TypefaceSpan("monospace") {
    fun code(): String = code

    fun language(): String? = language
}
