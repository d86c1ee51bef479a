/*
 * Renders the same fixed list-item text as listItemLambda18, using text.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

internal val listItemLambda20: @Composable () -> Unit = {
  text(text = "List item with a longer text")
}
