/*
 * Wraps a control and draws a border in the theme's focus colour around it while the interaction
 * source reports focus (keyboard or D-pad navigation).
 */
package focus

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.theme.MelnonoTheme

@Composable
fun FocusIndicator(
    interactionSource: MutableInteractionSource,
    shape: Shape,
    borderWidth: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val focused by interactionSource.collectIsFocusedAsState()
    Box(
        modifier = if (focused) modifier.border(borderWidth, MelnonoTheme.colors.focus, shape) else modifier,
        propagateMinConstraints = true,
        content = content,
    )
}
