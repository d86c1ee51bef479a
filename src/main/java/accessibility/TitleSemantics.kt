package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

// A content title is read before the rest of its screen.
object TitleSemantics {
    val properties: SemanticsPropertyReceiver.() -> Unit = { traversalIndex = -1f }
}
