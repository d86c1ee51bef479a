/*
 * Draws ListItemIcon with ListItemIconType.Sample, exactly as iconLambda21 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import icon.HelyxIcon
import icons.IconType

internal val iconLambda23: @Composable () -> Unit = {
  HelyxIcon(IconType.Sample)
}
