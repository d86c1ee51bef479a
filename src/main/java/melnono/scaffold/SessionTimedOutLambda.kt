/*
 * Fills a scaffold scope with the session-timed-out message: the TimedOut icon, a title, an
 * explanation and a primary button from ComposableSingletons.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import icons.IconType

/** Content of the session timed out screen. */
internal object SessionTimedOutLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        // The scope is handed on unchanged, so MelnonoContentWithIcon lays everything out within it.
        scope.MelnonoContentWithIcon(
            iconType = IconType.TimedOut,
            title = "Session timed out",
            description = "The verification took too long. Please try again.",
            content = ComposableSingletons.scaffoldSlotLowerC,
        )
    }
}
