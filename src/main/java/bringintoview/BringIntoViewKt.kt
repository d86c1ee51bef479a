/*
 * Connects a node's bring-into-view requests to the Android View that hosts it. The responder
 * reads the node's LocalView and translates the parent bounds by the coordinates' position. It
 * then converts the result to an integer Rect and asks the view to show it on screen.
 */
package bringintoview

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.geometry.Rect as Bounds
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

/**
 * toInt truncates each edge toward zero, so 10.7 becomes 10 and fractional bounds can lose under a
 * pixel per side.
 */
private fun Bounds.toRect() = Rect(
    left.toInt(),
    top.toInt(),
    right.toInt(),
    bottom.toInt()
)

fun Bounds.toAndroidRect(): Rect = toRect()

fun CompositionLocalConsumerModifierNode.createBringIntoViewResponder(): BringIntoViewHandler =
    object : BringIntoViewHandler {
        override suspend fun bringIntoView(rect: LayoutCoordinates, parentProvider: () -> Bounds?) {
            val view = this@createBringIntoViewResponder.currentValueOf(LocalView) as View
            // Moves the provided bounds by the position of the coordinates and asks the view to show them.
            val localRect = rect.positionInRoot()
            // If parentProvider returns null, globalRect is null and the request is dropped
            // without any call to the view.
            val parent = parentProvider()
            val globalRect = parent?.translate(localRect)

            if (globalRect != null) {
                // Passing false lets the view scroll with animation instead of jumping at once.
                view.requestRectangleOnScreen(globalRect.toAndroidRect(), false)
            }
        }
    }
