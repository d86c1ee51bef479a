/*
 * Fills a scaffold scope with the please-wait message: MelnonoContentWithSlots receives the scope, a
 * title, a body and a primary button from ComposableSingletons.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Content of the "Please wait..." screen. */
internal object PleaseWaitLambda :
    @Composable MelnonoScaffoldScope.() -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        MelnonoContentWithSlots(
            scope = scope,
            title = "Please wait...",
            text = "Still verifying your information. You can continue, you\u2019ll be updated once the review is complete.",
            primaryButton = ComposableSingletons.pleaseWaitPrimaryButton,
        )
    }
}
