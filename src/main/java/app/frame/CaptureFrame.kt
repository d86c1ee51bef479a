package app.frame

import shape.FrameShape

// The guide the capture screen draws over the preview: an outline of a frame shape, a tall
// rectangle using the whole frame area's height, or no outline (the whole preview is the frame).
sealed class CaptureFrame {
    data class Outline(val shape: FrameShape) : CaptureFrame()
    data object Tall : CaptureFrame()
    data object FullScreen : CaptureFrame()
}
