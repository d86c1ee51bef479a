/*
 * Icon size tokens, each the side of the icon's square.
 */
package icon.size

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val size: Dp) {
    S(16.dp),
    M(24.dp),
    L(32.dp),
    XL(48.dp),
}
