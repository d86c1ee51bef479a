/*
 * Wraps buttonColumnLambda16 in MelnonoButtonColumn, in the same way scaffoldLambda11 wraps its
 * column.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.button.MelnonoButtonColumn

internal val scaffoldLambda17: @Composable MelnonoScaffoldScope.() -> Unit = {
    MelnonoButtonColumn(content = buttonColumnLambda16)
}
