package text.markup

/** A formula within a line of text, or one shown as a block of its own. */
enum class MathMode { INLINE, DISPLAY }
