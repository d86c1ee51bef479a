/*
 * Shows the same two buttons and labels as buttonColumnLambda10, with the primary button first.
 * scaffoldLambda17 hands this lambda to MelnonoButtonColumn.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ui.button.textButton
import ui.button.primaryButton

internal val buttonColumnLambda16: @Composable ColumnScope.() -> Unit = {
  primaryButton(
    onClick = {},
    text = "Restart verification",
  )
  textButton(
    onClick = {},
    text = "Use a physical document instead",
  )
}
