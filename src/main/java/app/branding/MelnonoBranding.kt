/*
 * Groups colors, font, typeface, logo assets and brand settings into one branding value with value
 * equality.
 */
package app.branding

import app.theme.BrandColors
import app.theme.BrandFont
import app.theme.BrandTypeface
import ui.logo.LogoAssets

data class MelnonoBranding(
    val colors: BrandColors,
    val font: BrandFont,
    val typeface: BrandTypeface,
    val logoAssets: LogoAssets,
    val brandSettings: BrandSettings
)
