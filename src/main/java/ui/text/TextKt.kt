/*
 * Wraps Material Text with a fixed set of arguments. Style and color default to the ambient
 * LocalTextStyle and LocalContentColor, and layout results go to a shared no-op callback unless
 * the caller passes one.
 */
package ui.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current,
    onTextLayout: (TextLayoutResult) -> Unit = EmptyCallback,
    textAlign: TextAlign? = null
) {
    // A null textAlign leaves alignment to the style.
    Text(text, modifier, color, style = style, onTextLayout = onTextLayout, textAlign = textAlign)
}
