package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// Rounds the two top corners only, as a sheet rising from the bottom edge.
fun topRoundedShape(radius: Dp): Shape = RoundedCornerShape(topStart = radius, topEnd = radius)
