/*
 * Adds overlay, video-stop, capture-start, URI-selection and capture-result handling to the
 * CameraLifecycle contract. The Defaults object gives implementations ready-made bodies to
 * delegate to. Most of them forward to CameraLifecycle.Defaults. onUrisSelected, onPause and
 * onCleared do nothing.
 */
package com.garsavex.sdk.views.camera

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.view.Window
import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.internal.CameraLifecycle
import com.garsavex.sdk.internal.CameraOverlay
import com.garsavex.sdk.internal.CaptureResult
import com.garsavex.sdk.internal.Condition
import com.garsavex.sdk.internal.StepData

internal interface CameraView : CameraLifecycle {

    object Defaults {
        fun onUrisSelected(view: CameraView, selectedUris: List<Uri>) {}

        fun onStart(view: CameraView) {
            CameraLifecycle.Defaults.onStart(view)
        }

        fun onActivityResult(view: CameraView, requestCode: Int, resultCode: Int, data: Intent?) {
            CameraLifecycle.Defaults.onActivityResult(view, requestCode, resultCode, data)
        }

        fun onStop(view: CameraView) {
            CameraLifecycle.Defaults.onStop(view)
        }

        fun getRequestCode(view: CameraView): Int? {
            return CameraLifecycle.Defaults.getRequestCode(view)
        }

        fun isEnabled(view: CameraView): Boolean {
            return CameraLifecycle.Defaults.isEnabled(view)
        }

        fun onResume(view: CameraView) {
            CameraLifecycle.Defaults.onResume(view)
        }

        /**
         * Unlike the neighbouring hooks, this default does not forward to
         * CameraLifecycle.Defaults, so a pause has no default effect.
         */
        fun onPause(view: CameraView) {}

        fun onFinish(view: CameraView) {
            CameraLifecycle.Defaults.onFinish(view)
        }

        fun onRestart(view: CameraView) {
            CameraLifecycle.Defaults.onRestart(view)
        }

        /**
         * Clearing also has an empty default, so implementations that hold resources must override
         * it.
         */
        fun onCleared(view: CameraView) {}
    }

    fun setOverlay(overlay: CameraOverlay)

    fun stopVideoRecording()

    fun onCaptureStarted()

    fun onUrisSelected(selectedUris: List<Uri>)

    fun handleResult(result: CaptureResult): Boolean

    val previewContainer: ViewGroup

    fun setStep(step: StepData)

    fun showImage(image: Bitmap)

    fun enableCapture()

    fun disableCapture()

    fun showCondition(condition: Condition)

    fun hideCondition()

    fun setLowLightNotificationVisibility(visible: Boolean)

    fun increaseBrightness(window: Window)

    fun restoreBrightness(window: Window)

    /**
     * The part of the preview left clear for the face, in 0..1 of the view; null before layout.
     */
    fun getClearAreaRelativePosition(): Rectangle?

    /**
     * What the capture screen's view reports to its presenter.
     */
    interface Listener {
        fun onSecondaryButtonClicked()

        fun onFocusRequested(x: Float, y: Float)

        fun onCaptureClicked()

        fun onCaptureAnimationFinished()
    }
}
