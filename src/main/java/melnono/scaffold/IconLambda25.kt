/*
 * Draws the Sample ListItemIcon, exactly as iconLambda23 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.icon.ListItemIconType
import ui.listitem.ListItemIcon

internal val iconLambda25: @Composable () -> Unit = {
  ListItemIcon(ListItemIconType.Sample)
}
