package app.model

import androidx.compose.ui.graphics.ImageBitmap
import app.feedback.CaptureFeedback
import app.frame.CaptureFrame
import app.shutter.ShutterButtonState

// What the capture screen shows. A still previewImage covers the camera view; feedback null shows
// no hint; an empty supportedDocuments hides the info button and its sheet.
data class CaptureModel(
    val title: String,
    val frame: CaptureFrame,
    val feedback: CaptureFeedback? = null,
    val shutterButtonState: ShutterButtonState = ShutterButtonState.Enabled,
    val supportedDocuments: List<String> = emptyList(),
    val previewImage: ImageBitmap? = null,
    val isTitleVisible: Boolean = true,
    val isFrameVisible: Boolean = true,
    val isShutterButtonVisible: Boolean = true,
    val isIlluminationEnabled: Boolean = false,
)
