package app.text.style

import androidx.annotation.ColorInt

/** A text style given per level (a heading level, for one); levels it doesn't name leave the text as it is. */
class TextStyle(private val levels: Map<Int, ResolvedStyle>) {
    fun resolve(level: Int): ResolvedStyle = levels[level] ?: ResolvedStyle()
}

/** Size in px, weight (100..900, -1 for unset) and colour of one level; null leaves that part as it is. */
class ResolvedStyle(
    private val size: Float? = null,
    private val weight: Int = -1,
    @ColorInt private val colour: Int? = null,
) {
    fun textSize(): Number? = size

    fun fontWeight(): Int = weight

    fun color(): Int? = colour
}
