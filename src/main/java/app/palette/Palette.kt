package app.palette

import app.theme.ColorPalette

// Colours drawn outside the themed surfaces: the scrim behind a modal sheet.
object Palette {
    val scrim = ColorPalette.swatch13
}
