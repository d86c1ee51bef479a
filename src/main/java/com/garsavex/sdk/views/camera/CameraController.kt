/*
 * The device camera as the capture screen drives it: a provider creates a controller on a preview
 * container, and the controller reports the camera's start, frames and photos to its listeners.
 */
package com.garsavex.sdk.views.camera

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.garsavex.sdk.camera.core.ImageProxy
import com.garsavex.sdk.detector.Size
import com.garsavex.sdk.internal.Conf
import com.garsavex.sdk.internal.Photo
import com.garsavex.sdk.internal.PictureStorage
import com.garsavex.sdk.internal.StepContext

internal fun interface CameraProvider {
    fun createController(
        previewContainer: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        listener: CameraController.Listener,
        videoListener: CameraController.VideoListener,
        frameListener: CameraController.FrameListener
    ): CameraController
}

internal interface CameraController {
    fun selectCamera(selection: CameraSelection)

    fun getSelectedCamera(): CameraSelection?

    fun deselectCamera()

    fun takePhoto(conf: Conf, pictureStorage: PictureStorage, fileName: String)

    fun focus(x: Float, y: Float)

    fun hasCurrentCameraFlashCapability(): Boolean

    fun resetFaceFocus()

    fun stopVideoRecording()

    data class CameraSelection(val facing: Camera.Facing)

    interface Listener {
        fun onCameraStarted()

        fun onCaptureCompleted()

        fun onPhotoFailed(message: String)

        fun onPhotoTaken(photoConf: Conf, bitmap: Bitmap?)

        fun onPhotoCaptured(photoConf: Conf)

        fun onPhotosSaved(photoConf: Conf, files: List<Photo>)

        fun onImageAvailable(image: Bitmap)
    }

    interface VideoListener

    fun interface FrameListener {
        fun onFrame(image: ImageProxy, previewSize: Size)
    }
}

/**
 * Selfie contexts use the front camera, all others the back one.
 */
internal fun StepContext.toCameraSelection() = CameraController.CameraSelection(
    if (this == StepContext.FACE || this == StepContext.DOCUMENT_AND_FACE) Camera.Facing.FRONT else Camera.Facing.BACK
)
