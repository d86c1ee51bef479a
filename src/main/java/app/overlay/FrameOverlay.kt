/*
 * Picks how to draw a CaptureFrame: a shaped outline, a vertical rectangle stretched to the full
 * height, or an empty box covering the bounds, all under one test tag.
 */
package app.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.frame.CaptureFrame
import shape.FrameShape
import ui.compose.frame.shapeFrame

// Draws the capture frame; the modifier's bounds are the frame's bounds.
@Composable
fun FrameOverlay(frame: CaptureFrame, modifier: Modifier = Modifier) {
    val tagged = modifier.testTag("capture_frame")
    when (frame) {
        is CaptureFrame.Outline -> shapeFrame(frame.shape, tagged)
        CaptureFrame.Tall -> shapeFrame(FrameShape.VerticalRectangleShape, tagged.fillMaxHeight())
        // No outline is drawn here; the box only fills the bounds so the tag still has a node to
        // sit on.
        CaptureFrame.FullScreen -> Box(tagged.fillMaxSize())
    }
}
