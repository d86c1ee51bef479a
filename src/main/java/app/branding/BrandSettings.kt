/*
 * Brand settings: the side the header's close button sits on (Leading puts it first).
 */
package app.branding

data class BrandSettings(val direction: Direction) {
    enum class Direction { Leading, Trailing }
}

object DefaultBrandSettings {
    fun create(): BrandSettings = BrandSettings(BrandSettings.Direction.Trailing)
}
