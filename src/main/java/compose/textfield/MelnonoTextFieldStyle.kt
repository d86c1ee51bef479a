package compose.textfield

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// The colours, border and shape of a text field in its current state.
internal data class MelnonoTextFieldStyle(
    val borderWidth: Dp,
    val borderColor: Color,
    val backgroundColor: Color,
    val textColor: Color,
    val labelColor: Color,
    val shape: Shape,
)
