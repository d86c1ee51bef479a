package bringintoview

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

/**
 * Local key for the bring-into-view handler; there is none by default.
 */
val defaultParent: ProvidableModifierLocal<BringIntoViewHandler?> = modifierLocalOf {
    // The default behavior is to do nothing.
    null
}
