/*
 * Renders the fixed list-item text string shared by listItemLambda18 and its siblings.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

internal val listItemLambda26: @Composable () -> Unit = {
  text(text = "List item with a longer text")
}
