/*
 * Holds a shared composable lambda that draws nothing, for slots that need content but should stay
 * empty.
 */
package app.melnono.modalsheet

import androidx.compose.runtime.Composable

object ModalBottomSheetComposables {
    val emptyContent: @Composable () -> Unit = {}
}
