/*
 * Draws text across the full available width, aligned by the current theme's text alignment, and
 * passes style and color on to text unchanged.
 */
package ui.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.MelnonoTheme as HelyxTheme

@Composable
fun alignedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current
) {
    val horizontalAlignment = HelyxTheme.alignment.textAlign
    // fillMaxWidth is needed because alignment only shows when the text box is wider than the
    // text; without it, start, center and end would look the same.
    text(text, modifier.fillMaxWidth(), style, color, textAlign = horizontalAlignment)
}
