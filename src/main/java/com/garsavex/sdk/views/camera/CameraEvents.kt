/*
 * What the capture screen does on the camera's and the view's events: the started camera shows the
 * current step, a tap takes its photo, saved photos move the model on to the next step.
 */
package com.garsavex.sdk.views.camera

import android.graphics.Bitmap
import com.garsavex.sdk.internal.Analytics
import com.garsavex.sdk.internal.CameraModel
import com.garsavex.sdk.internal.Conf
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.FileNameGenerator
import com.garsavex.sdk.internal.Photo
import com.garsavex.sdk.internal.StepData
import com.garsavex.sdk.internal.UiScheduler

/**
 * What CameraEvents needs from the screen: steps and errors shown, photos taken, focus, flash and
 * cancelling.
 */
internal interface CameraViewContract {
    fun showStep(step: StepData)

    fun openStep(step: StepData)

    fun showError(error: core.ErrorReport.ErrorType)

    fun cancel()

    fun isPhotoContext(context: com.garsavex.sdk.internal.StepContext): Boolean

    fun takePhoto(conf: Conf, fileName: String)

    fun focus(x: Float, y: Float)

    fun showConditions(conditions: Collection<com.garsavex.sdk.internal.Condition>)

    fun hasFlash(): Boolean

    fun resetFaceFocus()

    fun stopVideoRecording()
}

/**
 * Receives the capture button's state: ENABLED once a step is shown, SHOOTING_DISABLED while a
 * photo is requested.
 */
internal interface CameraState {
    fun onStateChanged(state: State)

    enum class State { ENABLED, DISABLED, SHOOTING_DISABLED }
}

internal class CameraEvents(
    private val contract: CameraViewContract,
    private val model: CameraModel,
    private val uiScheduler: UiScheduler,
    private val state: CameraState,
    private val analytics: Analytics,
    private val featureFlags: FeatureFlags,
    private val fileNameGenerator: FileNameGenerator
) {
    /**
     * All four lifecycle callbacks are empty; the flow runs from onCameraStarted through
     * onCaptureClicked to onPhotosSaved.
     */
    fun onCreate() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}

    fun onCameraStarted() {
        // Does nothing without a current step; otherwise showStep runs later through
        // uiScheduler.post, not inside the camera callback.
        model.currentStep.value?.let { step -> uiScheduler.post { contract.showStep(step) } }
    }

    fun onStepShown(step: StepData) {
        // Re-enables shooting, which onCaptureClicked turned off for the previous photo.
        state.onStateChanged(CameraState.State.ENABLED)
    }

    fun onCaptureClicked() {
        // A tap with no current step is ignored; otherwise shooting is disabled before the photo
        // is requested.
        val step = model.currentStep.value ?: return
        state.onStateChanged(CameraState.State.SHOOTING_DISABLED)
        val conf = Conf(step)
        // The file name is derived from the same Conf the photo is taken with.
        contract.takePhoto(conf, fileNameGenerator.fileName(conf))
    }

    fun onSecondaryButtonClicked() = contract.cancel()

    fun onFocusRequested(x: Float, y: Float) = contract.focus(x, y)

    fun onPhotoTaken(photoConf: Conf, bitmap: Bitmap?) {}

    fun onPhotoCaptured(photoConf: Conf) {}

    fun onPhotosSaved(photoConf: Conf, files: List<Photo>) {
        // Files are added before nextStep, so the model already holds them when it moves on.
        model.photos.addAll(files)
        model.nextStep()
    }
}
