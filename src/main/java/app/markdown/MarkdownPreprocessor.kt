package app.markdown

/**
 * Drops the zero-width spaces the editor keeps in empty list lines (EditHandler treats a line of them as
 * empty), so such a line parses as the empty item it stands for.
 */
object MarkdownPreprocessor {
    fun preprocess(markdown: String): String = markdown.replace("\u200B", "")
}
