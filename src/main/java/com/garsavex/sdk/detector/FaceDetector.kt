package com.garsavex.sdk.detector

import com.garsavex.sdk.camera.core.ImageProxy

/**
 * Finds faces in a camera frame's crop and reports them with the detector's confidence.
 */
interface FaceDetector {
    fun detect(image: ImageProxy, cropRect: Rectangle, previewSize: Size, callback: Callback)

    interface Callback {
        fun onDetectResult(facesList: List<Face>, confidence: Float)

        fun onDetectFailed(error: Throwable)
    }
}
