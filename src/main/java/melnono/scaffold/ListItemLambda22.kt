package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.text.text

/**
 * Renders the fixed line "List item with a longer text" via text.
 */
internal val listItemLambda22: @Composable () -> Unit = {
  text(text = "List item with a longer text")
}
