/*
 * Holds a composable that draws only the Info list icon, reached through one shared companion
 * instance.
 */
package melnono.scaffold

import components.ListItemIconComponent
import icons.IconType
import androidx.compose.runtime.Composable

private class IconPreviewLambda31 {
    @Composable
    fun content() {
      ListItemIconComponent.icon(IconType.Info)
    }

    companion object {
      val instance = IconPreviewLambda31()
    }
}
