package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// The text a node shows, kept apart from the description it is read with.
val VisibleText = SemanticsPropertyKey<String>("VisibleText")
var SemanticsPropertyReceiver.visibleText by VisibleText
