/*
 * Renders the same fixed list-item text string as listItemLambda22.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

internal val listItemLambda24: @Composable () -> Unit = {
  text(text = "List item with a longer text")
}
