/*
 * The capture screen's views: a preview with the capture and close buttons, the condition and
 * low-light notices and the taken image. The face-detection view also shows face feedback.
 */
package com.garsavex.sdk.internal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.branding.MelnonoBranding
import com.garsavex.sdk.Strings
import com.garsavex.sdk.detector.Point
import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.views.camera.CameraView

/**
 * Each capture view adds its own children in code and holds the current step, the overlay and the
 * window brightness saved before it was raised.
 */
internal abstract class CaptureView(activity: Activity, private val listener: CameraView.Listener) :
    FrameLayout(activity), CameraView {
    final override val previewContainer: ViewGroup = FrameLayout(activity)
    val imageView = ImageView(activity)
    val conditionText = TextView(activity).apply { visibility = GONE }
    val lowLightNotice = TextView(activity).apply { visibility = GONE }
    val closeButton = View(activity).apply { setOnClickListener { listener.onSecondaryButtonClicked() } }
    /**
     * Starts disabled until enableCapture; a click tells the listener first, then runs
     * onCaptureStarted, which posts the animation-finished callback.
     */
    val captureButton = View(activity).apply {
        isEnabled = false
        setOnClickListener {
            listener.onCaptureClicked()
            onCaptureStarted()
        }
    }
    var step: StepData? = null
        private set
    private var overlay: CameraOverlay? = null
    private var savedBrightness: Float? = null

    init {
        // Children are added in this order, so the preview is drawn at the bottom and the two
        // buttons on top of the image and notices.
        listOf(previewContainer, imageView, conditionText, lowLightNotice, closeButton, captureButton).forEach { addView(it) }
    }

    override fun setStep(step: StepData) {
        this.step = step
        // Clearing the image keeps a picture from the previous step off the new one.
        imageView.setImageDrawable(null)
    }

    override fun showImage(image: Bitmap) = imageView.setImageBitmap(image)

    override fun enableCapture() {
        captureButton.isEnabled = true
    }

    override fun disableCapture() {
        captureButton.isEnabled = false
    }

    override fun showCondition(condition: Condition) {
        conditionText.text = condition.message
        conditionText.visibility = VISIBLE
    }

    override fun hideCondition() {
        conditionText.visibility = GONE
    }

    override fun setLowLightNotificationVisibility(visible: Boolean) {
        lowLightNotice.visibility = if (visible) VISIBLE else GONE
    }

    override fun increaseBrightness(window: Window) {
        val attributes = window.attributes
        // The brightness before the raise is saved for restoreBrightness; 1f is the full
        // brightness override.
        savedBrightness = attributes.screenBrightness
        attributes.screenBrightness = 1f
        // Window attributes take effect only when assigned back to the window; changing the
        // fetched object alone does nothing.
        window.attributes = attributes
    }

    override fun restoreBrightness(window: Window) {
        // Without a saved value, from no earlier increaseBrightness or from an earlier restore,
        // the window is left as it is.
        val brightness = savedBrightness ?: return
        val attributes = window.attributes
        attributes.screenBrightness = brightness
        window.attributes = attributes
        // Clearing the saved value makes a second restore do nothing.
        savedBrightness = null
    }

    /**
     * The face oval's box, centred in the upper part of the preview.
     */
    override fun getClearAreaRelativePosition(): Rectangle? =
        if (width == 0 || height == 0) null else Rectangle(Point(0.15f, 0.1f), Point(0.85f, 0.8f))

    override fun setOverlay(overlay: CameraOverlay) {
        this.overlay = overlay
    }

    override fun stopVideoRecording() {}

    /**
     * The capture flash ends on the next frame; the presenter then hears the animation finished.
     */
    override fun onCaptureStarted() {
        // Because of post, onCaptureAnimationFinished runs after the click handler has returned
        // and onCaptureClicked has already been heard.
        post { listener.onCaptureAnimationFinished() }
    }

    override fun onUrisSelected(selectedUris: List<Uri>) = CameraView.Defaults.onUrisSelected(this, selectedUris)

    /**
     * No capture result is handled by this view; false is returned for every result.
     */
    override fun handleResult(result: CaptureResult): Boolean = false

    /**
     * The lifecycle calls below all forward to CameraView.Defaults with this view as the argument.
     */
    override fun onStart() = CameraView.Defaults.onStart(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        CameraView.Defaults.onActivityResult(this, requestCode, resultCode, data)

    override fun onStop() = CameraView.Defaults.onStop(this)

    override fun getRequestCode(): Int? = CameraView.Defaults.getRequestCode(this)

    /**
     * FrameLayout's isEnabled and the interface's share a signature, so this one override answers
     * both, including framework code asking whether the view is enabled.
     */
    override fun isEnabled(): Boolean = CameraView.Defaults.isEnabled(this)

    override fun onResume() = CameraView.Defaults.onResume(this)

    override fun onPause() = CameraView.Defaults.onPause(this)

    override fun onFinish() = CameraView.Defaults.onFinish(this)

    override fun onRestart() = CameraView.Defaults.onRestart(this)

    override fun onCleared() = CameraView.Defaults.onCleared(this)
}

internal class CameraViewWithFaceDetection(
    activity: Activity,
    val branding: MelnonoBranding,
    val strings: Strings,
    val observers: List<FeatureFlags.Observer>?,
    listener: CameraView.Listener
) : CaptureView(activity, listener) {
    /**
     * Holds the last feedback passed to setFaceFeedback; outside code can read it, but only
     * setFaceFeedback changes it.
     */
    var faceFeedback: FaceFeedbackState? = null
        private set

    fun setFaceFeedback(state: FaceFeedbackState) {
        faceFeedback = state
    }
}

/**
 * Takes more dependencies than the face-detection view but adds no behaviour to CaptureView.
 */
internal class CameraViewLegacy(
    activity: Activity,
    val container: SdkContainer,
    val strings: Strings,
    val resourcesProvider: ResourcesProvider,
    val featureFlags: FeatureFlags,
    val configurationData: ConfigurationData,
    val observers: List<FeatureFlags.Observer>?,
    listener: CameraView.Listener
) : CaptureView(activity, listener)
