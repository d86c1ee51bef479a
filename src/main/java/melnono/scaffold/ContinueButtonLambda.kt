/*
 * Places a single Continue text button in a column slot and wires its click to EmptyClickLambda,
 * which does nothing when pressed.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ui.button.textButton

/** Single "Continue" text button. */
internal object ContinueButtonLambda :
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        textButton(
            onClick = EmptyClickLambda,
            text = "Continue",
        )
    }
}
