/*
 * Fills the titled scaffold's button area with a MelnonoButtonColumn, handing on the scope and
 * taking secondary content from ComposableSingletons that is separate from ButtonLambda's.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.button.MelnonoButtonColumn

/** Button column of the titled scaffold. */
internal object TitleButtonLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        scope.MelnonoButtonColumn(
            content = ComposableSingletons.scaffoldSlotS,
        )
    }
}
