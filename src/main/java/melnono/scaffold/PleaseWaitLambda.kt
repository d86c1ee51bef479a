/*
 * Fills a scaffold scope with the please-wait message: MelnonoContentWithSlots receives the scope, a
 * title, a body and a primary button from ComposableSingletons.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Content of the "Please wait..." screen. */
internal object PleaseWaitLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        scope.MelnonoContentWithSlots(
            title = "Please wait...",
            description = "Still verifying your information. You can continue, you\u2019ll be updated once the review is complete.",
            trailing = ComposableSingletons.scaffoldSlotLowerI,
        )
    }
}
