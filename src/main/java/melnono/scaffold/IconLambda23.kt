/*
 * Draws ListItemIcon with ListItemIconType.Sample, exactly as iconLambda21 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.icon.ListItemIconType
import ui.listitem.ListItemIcon

internal val iconLambda23: @Composable () -> Unit = {
  ListItemIcon(ListItemIconType.Sample)
}
