/*
 * The brand's colours, font and typeface, and their defaults. DefaultBrandColors.current reads the
 * colours of the branding provided to the composition (see app.branding.getBrandingState).
 */
package app.theme

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.branding.getBrandingState

data class BrandColors(val primary: Color, val secondary: Color, val tertiary: Color)

data class BrandFont(val fontFamily: FontFamily)

data class BrandTypeface(val typeface: Typeface)

object DefaultBrandColors {
    fun create(): BrandColors = BrandColors(
        primary = ColorPalette.swatch21,
        secondary = ColorPalette.swatch16,
        tertiary = ColorPalette.swatch30,
    )

    val current: BrandColors
        @Composable @ReadOnlyComposable get() = getBrandingState().current.colors
}

object DefaultBrandFont {
    fun create(): BrandFont = BrandFont(FontFamily.Default)
}

object DefaultBrandTypeface {
    fun create(): BrandTypeface = BrandTypeface(Typeface.DEFAULT)
}
