// Stand-in for the device camera (CameraX on a phone, not on hand on the JVM): a camera that starts once its
// preview is attached, keeps the selected camera and answers a photo request with the photo file it would save.
package com.garsavex.sdk.views.camera

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.garsavex.sdk.internal.Conf
import com.garsavex.sdk.internal.Photo
import com.garsavex.sdk.internal.PictureStorage
import java.io.File

internal class DeviceCameraProvider : CameraProvider {
    override fun createController(
        previewContainer: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        listener: CameraController.Listener,
        videoListener: CameraController.VideoListener,
        frameListener: CameraController.FrameListener
    ): CameraController {
        previewContainer.post { listener.onCameraStarted() }
        return object : CameraController {
            private var selected: CameraController.CameraSelection? = null

            override fun selectCamera(selection: CameraController.CameraSelection) {
                selected = selection
            }

            override fun getSelectedCamera() = selected

            override fun deselectCamera() {
                selected = null
            }

            override fun takePhoto(conf: Conf, pictureStorage: PictureStorage, fileName: String) {
                listener.onPhotoCaptured(conf)
                listener.onPhotoTaken(conf, null)
                listener.onPhotosSaved(conf, listOf(Photo(File(pictureStorage.directory, fileName))))
                listener.onCaptureCompleted()
            }

            override fun focus(x: Float, y: Float) {}

            override fun hasCurrentCameraFlashCapability() = false

            override fun resetFaceFocus() {}

            override fun stopVideoRecording() {}
        }
    }
}
