/*
 * Draws one design-system icon at a token size, tinted with the ambient content colour unless the
 * caller gives a tint. Icons are decorative: the control that holds one describes it.
 */
package icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import icon.size.IconSize
import icons.IconType

@Composable
fun HelyxIcon(
    icon: IconType,
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.M,
    tint: Color = LocalContentColor.current,
) {
    Icon(icon.vector, contentDescription = null, modifier = modifier.size(size.size), tint = tint)
}
