/*
 * Draws a ListItemIcon of type ListItemIconType.Sample and passes no other arguments.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import icon.HelyxIcon
import icons.IconType

internal val iconLambda19: @Composable () -> Unit = {
  HelyxIcon(IconType.Sample)
}
