/*
 * Holds a composable that draws only the Info list icon, reached through one shared companion
 * instance.
 */
package melnono.scaffold

import icon.HelyxIcon
import icons.IconType
import androidx.compose.runtime.Composable

internal class IconPreviewLambda31 {
    @Composable
    fun content() {
      HelyxIcon(IconType.Info)
    }

    companion object {
      val instance = IconPreviewLambda31()
    }
}
