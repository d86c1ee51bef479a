package util

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// The height of one line of the style, in dp at the given density.
fun lineHeightInDp(style: TextStyle, density: Density): Dp = with(density) { style.lineHeight.toDp() }
