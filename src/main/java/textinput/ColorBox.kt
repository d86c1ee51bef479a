package textinput

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The border of a focused input box.
object ColorBox {
    val width: Dp = 2.dp
}
