/*
 * Passes three ComposableSingletons members to scaffold; unlike its object siblings, it is a plain
 * function and is called directly.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Scaffold built from the status slots. */
@Composable
internal fun StatusLambda() {
    MelnonoScaffold(
        content = ComposableSingletons.scaffoldSlotK,
        bottomBar = ComposableSingletons.scaffoldSlotV,
    )
}
