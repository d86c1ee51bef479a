/*
 * Draws the Sample ListItemIcon, exactly as iconLambda23 does.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import icon.HelyxIcon
import icons.IconType

internal val iconLambda25: @Composable () -> Unit = {
  HelyxIcon(IconType.Sample)
}
