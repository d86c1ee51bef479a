package text.markup

/**
 * Font size, LaTeX source and mode of a formula whose size is to be measured.
 */
internal data class MathMeasureRequest(
    val fontSize: Float,
    val latex: String,
    private val mode: MathMode,
)
