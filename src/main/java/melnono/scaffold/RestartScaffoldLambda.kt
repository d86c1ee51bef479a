/*
 * Builds a scaffold from the restart members of ComposableSingletons, which supply its content and
 * its primary and secondary button areas; it can be passed as a composable lambda.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Scaffold built from the restart slots. */
internal object RestartScaffoldLambda :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        MelnonoScaffold(
            content = ComposableSingletons.scaffoldSlotL,
            bottomBar = ComposableSingletons.scaffoldSlotP,
        )
    }
}
