/*
 * Holds a composable that shows one fixed longer text, reached through a shared companion
 * instance.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

internal class LongTextItemPreviewLambda32 {
    @Composable
    fun content() {
      text("List item with a longer text")
    }

    companion object {
      val instance = LongTextItemPreviewLambda32()
    }
}
