/*
 * Builds a scaffold from the waiting members of ComposableSingletons for content, primary and
 * secondary buttons; as an object, it can be passed as a composable lambda.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Scaffold built from the waiting slots. */
internal object WaitingScaffoldLambda :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MelnonoScaffold(
            content = ComposableSingletons.scaffoldSlotR,
            bottomBar = ComposableSingletons.scaffoldSlotU,
        )
    }
}
