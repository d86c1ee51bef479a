/*
 * Draws the Sample ListItemIcon, exactly as iconLambda19 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.icon.ListItemIconType
import ui.listitem.ListItemIcon

internal val iconLambda21: @Composable () -> Unit = {
  ListItemIcon(ListItemIconType.Sample)
}
