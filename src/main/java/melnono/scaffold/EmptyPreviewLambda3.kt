/*
 * Supplies a composable that emits nothing, through one shared companion instance.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

internal class EmptyPreviewLambda3 {
    @Composable
    fun content() {

    }

    companion object {
      val instance = EmptyPreviewLambda3()
    }
}
