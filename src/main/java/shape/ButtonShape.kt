/*
 * Button shape choices: four fixed presets, or Custom carrying its own corner radius.
 */
package shape

import androidx.compose.ui.unit.Dp

sealed class ButtonShape {
    data object Small : ButtonShape()
    data object Medium : ButtonShape()
    data object Large : ButtonShape()
    data object Round : ButtonShape()
    data class Custom(val cornerRadius: Dp) : ButtonShape()
}
