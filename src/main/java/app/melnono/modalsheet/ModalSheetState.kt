/*
 * The state of a modal sheet (made by rememberModalSheetState) and the values a sheet passes
 * through, and the scope its content and bottom bar are emitted in: a scaffold scope whose dismiss
 * hides the sheet before the sheet's dismiss callback runs.
 */
package app.melnono.modalsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import melnono.scaffold.MelnonoScaffoldScope
import melnono.scaffold.ScaffoldScopeImpl

@OptIn(ExperimentalMaterial3Api::class)
class ModalSheetState internal constructor(private val shouldShow: ((SheetValue) -> Boolean)?) {
    internal lateinit var sheetState: SheetState

    // shouldShow screens what the user's gestures (drag, outside tap) ask for; a hide the app asks
    // for always goes through.
    private var hiding = false

    internal fun confirm(value: SheetValue): Boolean = hiding || shouldShow?.invoke(value) ?: true

    val isVisible: Boolean get() = sheetState.isVisible

    suspend fun show() = sheetState.show()

    suspend fun hide() {
        hiding = true
        try {
            sheetState.hide()
        } finally {
            hiding = false
        }
    }
}

enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

interface BarSlotState : MelnonoScaffoldScope {
    fun dismiss()
}

internal class BarSlotStateImpl(private val onDismiss: () -> Unit, columnScope: ColumnScope) :
    BarSlotState, MelnonoScaffoldScope by ScaffoldScopeImpl(columnScope) {
    override fun dismiss() = onDismiss()
}
