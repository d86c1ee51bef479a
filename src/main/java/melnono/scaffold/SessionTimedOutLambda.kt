/*
 * Fills a scaffold scope with the session-timed-out message: the TimedOut icon, a title, an
 * explanation and a primary button from ComposableSingletons.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.icon.MelnonoIcon

/** Content of the session timed out screen. */
internal object SessionTimedOutLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        // The scope is handed on unchanged, so MelnonoContentWithIcon lays everything out within it.
        MelnonoContentWithIcon(
            scope = scope,
            icon = MelnonoIcon.TimedOut,
            title = "Session timed out",
            text = "The verification took too long. Please try again.",
            primaryButton = ComposableSingletons.sessionTimedOutPrimaryButton,
        )
    }
}
