/*
 * Draws the Sample ListItemIcon, exactly as iconLambda19 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import icon.HelyxIcon
import icons.IconType

internal val iconLambda21: @Composable () -> Unit = {
  HelyxIcon(IconType.Sample)
}
