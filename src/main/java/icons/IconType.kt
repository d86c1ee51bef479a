/*
 * The design system's icons, each drawn from a Material vector.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

enum class IconType(val vector: ImageVector) {
    Close(Icons.Filled.Close),
    Info(Icons.Filled.Info),
    Error(Icons.Filled.Warning),
    Check(Icons.Filled.Check),
    Checkmark(Icons.Filled.CheckCircle),
    Done(Icons.Filled.Done),
    Search(Icons.Filled.Search),
    Invalid(Icons.Filled.Close),
    Valid(Icons.Filled.Check),
    TimedOut(Icons.Filled.Refresh),
    Sample(Icons.Filled.Star),
}
