/*
 * Emits two buttons into a column: a primary Restart verification button, then a text button for
 * using a physical document.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ui.button.primaryButton
import ui.button.textButton

/** Restart button followed by the physical document button. */
internal object RestartButtonsLambda :
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Emission order sets on-screen order, so the primary action stays above the alternative.
        primaryButton(
            onClick = RestartClickLambda,
            text = "Restart verification",
        )
        // Both clicks go to objects that only return Unit.
        textButton(
            onClick = PhysicalDocClickLambda,
            text = "Use a physical document instead",
        )
    }
}
