package app.markdown.model

enum class InlineType { BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, LINK, SPOILER }

/** An inline style over start until end; [url] is set for links only. */
data class InlineSpan(val type: InlineType, val start: Int, val end: Int, val url: String? = null)
