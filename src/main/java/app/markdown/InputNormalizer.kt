package app.markdown

/** Brings every line ending to '\n', so blank-line counting and the parser see one kind of break. */
object InputNormalizer {
    fun normalize(text: String): String = text.replace("\r\n", "\n").replace('\r', '\n')
}
