// Stand-in for react-native-enriched-markdown's Md4cFlags (the library can't be had here): the parser options
// app/markdown/MarkdownParser passes, under the names it passes them.
package com.swmansion.enriched.markdown.parser

data class Md4cFlags(
    /** `_text_` is underline instead of emphasis. */
    val underline: Boolean = false,
    /** Bare e-mail addresses as links: MarkdownParser turns this off, and commonmark has no such mode. */
    val permissiveEmailAutoLinks: Boolean = false,
)
