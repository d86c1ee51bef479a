/*
 * Stacks a primary "Restart verification" button above a text button offering a physical document,
 * inside the caller's ColumnScope.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ui.button.textButton
import ui.button.primaryButton

internal val buttonColumnLambda10: @Composable ColumnScope.() -> Unit = {
  primaryButton(
    onClick = {},
    text = "Restart verification",
  )
  textButton(
    onClick = {},
    text = "Use a physical document instead",
  )
}
