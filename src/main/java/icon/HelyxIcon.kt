/*
 * Draws one design-system icon at a token size. Each icon keeps its own colour; the tint, the ambient
 * content colour unless the caller gives one, only lends its alpha, so a dimmed tint dims the icon.
 * Icons are decorative: the control that holds one describes it.
 */
package icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import icon.size.IconSize
import icons.IconType

@Composable
fun HelyxIcon(
    icon: IconType,
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.M,
    tint: Color = LocalContentColor.current,
) {
    Image(painterResource(icon.drawable), contentDescription = null, modifier = modifier.size(size.size), alpha = tint.alpha)
}
