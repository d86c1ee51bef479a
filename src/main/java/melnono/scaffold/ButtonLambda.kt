/*
 * Fills the scaffold's button area with a MelnonoButtonColumn, passing the scope through and taking
 * the secondary content from ComposableSingletons.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.button.MelnonoButtonColumn

/** Button column of the scaffold. */
internal object ButtonLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        scope.MelnonoButtonColumn(
            content = ComposableSingletons.scaffoldSlotO,
        )
    }
}
