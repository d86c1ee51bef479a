/*
 * Provides two remembered ModalSheetState factories. Both set isBlocking to true, and they differ
 * only in whether a shouldShow predicate is passed.
 */
package app.melnono.modalsheet

import androidx.compose.runtime.Composable
import com.garsavex.melnono.compose.components.modalsheet.rememberModalSheetState

public object MelnonoModalSheetDefaults {

    /**
     * shouldShow returns true for any sheet value other than Hidden.
     */
    @Composable
    public fun rememberBlockingState(): ModalSheetState =
        rememberModalSheetState(
            isBlocking = true,
            shouldShow = { sheetValue ->
                sheetValue != SheetValue.Hidden
            },
        )

    @Composable
    public fun rememberState(): ModalSheetState =
        rememberModalSheetState(
            isBlocking = true,
        )
}
