/*
 * Draws a ListItemIcon of type ListItemIconType.Sample and passes no other arguments.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.icon.ListItemIconType
import ui.listitem.ListItemIcon

internal val iconLambda19: @Composable () -> Unit = {
  ListItemIcon(ListItemIconType.Sample)
}
