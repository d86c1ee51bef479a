/*
 * Defines the default branding and the static composition local that carries branding down the
 * Compose tree.
 */
package app.branding

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.DefaultBrandColors
import app.theme.DefaultBrandFont
import app.theme.DefaultBrandTypeface
import ui.logo.DefaultLogoAssets

// Composition local holding the current branding; falls back to the default branding.
private val brandingState = staticCompositionLocalOf { createDefaultBranding() }

fun createDefaultBranding(): MelnonoBranding =
    MelnonoBranding(
        colors = DefaultBrandColors.create(),
        font = DefaultBrandFont.create(),
        typeface = DefaultBrandTypeface.create(),
        logoAssets = DefaultLogoAssets.create(),
        brandSettings = DefaultBrandSettings.create()
    )

/**
 * Because the local is static, changing the provided branding recomposes the whole provided
 * subtree rather than only the places that read it.
 */
fun getBrandingState() = brandingState
