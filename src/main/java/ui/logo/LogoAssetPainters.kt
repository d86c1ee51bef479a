/*
 * Turns a logo source into a Compose painter: a drawable resource becomes a resource painter, a
 * provider is loaded through providerPainter, and an absent source gets a flat color.
 */
package ui.logo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ui.logo.LogoAssets.Source

@Composable
fun Source.logoPainter(): Painter =
    when (this) {
        is Source.Resource -> painterResource(id = res)
        is Source.Provider -> providerPainter()
        // An absent source still yields a painter, so callers always receive one.
        Source.None -> ColorPainter(color = Color.Transparent)
    }
