package bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

// Brings the bounds the provider gives (in the child's coordinates) into view.
fun interface BringIntoViewHandler {
    suspend fun bringIntoView(rect: LayoutCoordinates, parentProvider: () -> Rect?)
}
