/*
 * Draws a close header with HeaderAction.Trailing in its trailing slot.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import app.header.closeHeader

/** Close header with a trailing action. */
internal object ActionButtonLambda :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Close runs EmptyActionLambda, so tapping close has no effect.
        closeHeader(
            onCloseClick = EmptyActionLambda,
        )
    }
}
