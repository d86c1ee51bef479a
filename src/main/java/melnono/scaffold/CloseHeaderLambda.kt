/*
 * Draws a close header with no trailing action; its close callback, NoOpActionLambda, does
 * nothing.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import app.header.closeHeader

/** Close header without a trailing action. */
internal object CloseHeaderLambda :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        closeHeader(
            onCloseClick = NoOpActionLambda,
        )
    }
}
