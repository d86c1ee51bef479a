/*
 * Puts buttonColumnLambda10 into MelnonoButtonColumn; topBarLambda14 passes this as the scaffold's
 * subTitleRegion.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.button.MelnonoButtonColumn

internal val scaffoldLambda11: @Composable MelnonoScaffoldScope.() -> Unit = {
    MelnonoButtonColumn(content = buttonColumnLambda10)
}
