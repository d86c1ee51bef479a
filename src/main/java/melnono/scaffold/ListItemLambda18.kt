/*
 * Renders one fixed line of list-item text with the ui.text text composable.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

internal val listItemLambda18: @Composable () -> Unit = {
  text(text = "List item with a longer text")
}
