package app.markdown

/** Marks the spans MarkdownFormatter puts on blocks, so it can find and replace them. */
interface MarkdownSpan
