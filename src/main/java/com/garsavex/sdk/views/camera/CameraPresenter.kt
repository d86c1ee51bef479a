/*
 * Runs a camera capture screen: it builds either a face-detection camera view or a legacy view,
 * creates a camera controller on that view's preview, and passes the view's and controller's
 * callbacks on to CameraEvents. On selfie steps, preview frames go to a face detector. The
 * detector's feedback and a delayed auto-capture timer then decide when the capture button is
 * enabled, while a light-sensor flow toggles a low-light notice. Finishing needs two signals, the
 * capture-completed callback (isStopped) and the view's capture animation end (isActive), and they
 * may arrive in either order. showStep resets the per-step state and must run before any
 * selfie-specific check sees a step.
 */
package com.garsavex.sdk.views.camera

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garsavex.sdk.Strings
import com.garsavex.sdk.camera.core.ImageProxy
import com.garsavex.sdk.detector.Face
import com.garsavex.sdk.detector.FaceDetector
import com.garsavex.sdk.detector.Size
import com.garsavex.sdk.internal.Analytics
import com.garsavex.sdk.internal.AutoCaptureEvent
import com.garsavex.sdk.internal.BaseScreen
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.CameraEvent
import com.garsavex.sdk.internal.CameraHost
import com.garsavex.sdk.internal.CameraModel
import com.garsavex.sdk.views.camera.CameraView
import com.garsavex.sdk.internal.CameraViewLegacy
import com.garsavex.sdk.internal.CameraViewWithFaceDetection
import com.garsavex.sdk.internal.Condition
import com.garsavex.sdk.internal.Conf
import com.garsavex.sdk.internal.ConfigurationData
import com.garsavex.sdk.internal.DefaultFaceFeedbackController
import com.garsavex.sdk.internal.DetectorProvider
import com.garsavex.sdk.internal.DetectorSource
import com.garsavex.sdk.internal.DevFlags
import com.garsavex.sdk.internal.Events
import com.garsavex.sdk.internal.FaceFeedbackController
import com.garsavex.sdk.internal.FaceFeedbackState
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.FileNameGenerator
import com.garsavex.sdk.internal.LightSensorUseCase
import com.garsavex.sdk.internal.LightSensorUseCase.LightSensorState
import com.garsavex.sdk.internal.Page
import com.garsavex.sdk.internal.Photo
import com.garsavex.sdk.internal.PictureStorage
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.SelfieCaptureConstraints
import com.garsavex.sdk.internal.SelfieCaptureConstraintsHolder
import com.garsavex.sdk.internal.StepContext
import com.garsavex.sdk.internal.StepData
import com.garsavex.sdk.internal.StepType
import com.garsavex.sdk.internal.StepTypes
import com.garsavex.sdk.internal.UiScheduler
import com.garsavex.sdk.internal.send
import com.garsavex.sdk.internal.toRectangle
import core.ErrorReport
import com.pelvador.membermobile.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.branding.MelnonoBranding as Branding

/**
 * The last two parameters have defaults: the capture constraints are built from configurationData,
 * and the default feedback controller is built from those constraints.
 */
internal class CameraPresenter(
    uiScheduler: UiScheduler,
    strings: Strings,
    garsavexResourcesProvider: ResourcesProvider,
    cameraProvider: CameraProvider,
    videoListener: CameraController.VideoListener,
    fileNameGenerator: FileNameGenerator,
    observeLightSensorEventsUseCase: LightSensorUseCase,
    private val context: Activity,
    private val host: CameraHost,
    private val model: CameraModel,
    private val analytics: Analytics,
    private val featureFlags: FeatureFlags,
    private val configurationData: ConfigurationData,
    private val pictureStorage: PictureStorage,
    private val detectorProvider: DetectorProvider,
    private val observers: List<FeatureFlags.Observer>?,
    private val branding: BrandingConfig,
    private val melnonoBranding: Branding,
    private val devFlags: DevFlags,
    private val selfieCaptureConstraints: SelfieCaptureConstraints = SelfieCaptureConstraintsHolder(configurationData),
    private val faceFeedbackController: FaceFeedbackController = DefaultFaceFeedbackController(selfieCaptureConstraints)
) : BaseScreen(), CameraViewContract, CameraState, CameraController.Listener, FaceDetector.Callback {

    /**
     * The presenter passes itself in, so CameraEvents can call back into the contract methods
     * below, such as takePhoto, showStep, onStateChanged and showConditions.
     */
    private val cameraEvents = CameraEvents(this, model, uiScheduler, this, analytics, featureFlags, fileNameGenerator)
    private val cameraController: CameraController
    private val cameraView: View
    private val cameraViewListener = object : CameraView.Listener {

        override fun onSecondaryButtonClicked() {
            cameraEvents.onSecondaryButtonClicked()
        }

        override fun onFocusRequested(x: Float, y: Float) {
            cameraEvents.onFocusRequested(x, y)
        }

        override fun onCaptureClicked() {
            // The low-light check is made at tap time, so the window is brightened before the
            // capture starts and is restored later in finishIfActive.
            if (isLowLightNotificationNeeded) {
                cameraViewOrThrow.increaseBrightness(context.window)
                analytics.send(Events.LOW_LIGHT)
            }

            lastCaptureTimeMillis = System.currentTimeMillis()
            cameraEvents.onCaptureClicked()
        }

        // This sets one of the two finish flags; if onCaptureCompleted has already set isStopped,
        // the screen proceeds now, otherwise it proceeds when that callback arrives.
        override fun onCaptureAnimationFinished() {
            isActive = true
            finishIfActive()
        }
    }
    /**
     * This stays null until the sensor flow first emits, and while it is null the low-light notice
     * stays hidden.
     */
    private var lightSensorState: LightSensorState? = null
    /**
     * Set by onCaptureCompleted and cleared by showStep; while it is set, state changes under the
     * face feedback toggle and face feedback updates are ignored.
     */
    private var isStopped = false
    private var isActive = false
    /**
     * Set only when the auto-capture delay has elapsed; it lets ENABLED pass through
     * onStateChanged and stops later feedback from disabling capture.
     */
    private var isCapturing = false
    private var autoCaptureJob: Job? = null
    private var lastCaptureTimeMillis = 0L
    /**
     * Assigned in showStep; readers check isInitialized, because frames and sensor events can
     * arrive before the first step.
     */
    private lateinit var step: StepData

    init {
        // The container stays current only while the camera view is being created
        SdkContainer.push(SdkContainer(branding, strings))
        // The finally block pops the container even if a view constructor throws, which keeps push
        // and pop balanced. The legacy branch gets its own container built from the provider's
        // branding.
        cameraView = try {
            if (FeatureFlags.Toggle.isEnabled(featureFlags.selfieFaceFeedback)) {
                CameraViewWithFaceDetection(context, melnonoBranding, strings, observers, cameraViewListener)
            } else {
                CameraViewLegacy(context, SdkContainer(garsavexResourcesProvider.branding, strings), strings, garsavexResourcesProvider, featureFlags, configurationData, observers, cameraViewListener)
            }
        } finally {
            SdkContainer.pop()
        }

        // The controller needs the view's preview container, so it can only be created after the
        // view exists.
        cameraController = cameraProvider.createController(cameraViewOrThrow.previewContainer, lifecycleOwner, this, videoListener, object : CameraController.FrameListener {
            private val detectorSource = detectorProvider.source
            // This is null when the detector source is not a face source, and in that case every
            // frame is dropped.
            private val faceDetector = (detectorSource as? DetectorSource.Face)?.detector
            override fun onFrame(image: ImageProxy, previewSize: Size) {
                if (isFrameProcessingEnabled) {
                    // The presenter is the callback, so detection results come back through
                    // onDetectResult and onDetectFailed.
                    faceDetector?.detect(image, image.cropRect.toRectangle(), previewSize, this@CameraPresenter)
                }
            }

            // This is re-evaluated for every frame, so frames are analysed only on a selfie step
            // while the face detection flag is on.
            private val isFrameProcessingEnabled get() = cameraViewOrThrow is CameraViewWithFaceDetection && isSelfieStep && isFaceDetectionEnabled
        })

        observeLifecycle()
        setUpFaceFeedback()
        // Each sensor reading replaces the stored state and shows or hides the notice at once;
        // collection runs for as long as scope is active.
        observeLightSensorEventsUseCase.invoke()
            .onEach {
                lightSensorState = it
                cameraViewOrThrow.setLowLightNotificationVisibility(isLowLightNotificationNeeded)
            }
            .launchIn(scope)
    }

    override fun onCameraStarted() {
        cameraEvents.onCameraStarted()
    }

    /**
     * Pending auto-capture and feedback state are cleared before the finish flag is set, so
     * nothing re-enables capture after the shot.
     */
    override fun onCaptureCompleted() {
        cancelAutoCapture()
        faceFeedbackController.reset()
        isStopped = true
        finishIfActive()
    }

    override fun onPhotoFailed(message: String) {
        host.send(CameraEvent.Failure("Photo capturing failed $message"))
    }

    /**
     * Per-step flags are reset first. scheduleAutoCapture runs last because it reads the newly
     * assigned step through isFaceFeedbackActive.
     */
    override fun showStep(step: StepData) {
        faceFeedbackController.reset()
        cancelAutoCapture()
        isCapturing = false
        isStopped = false
        isActive = false
        cameraController.selectCamera(step.context.toCameraSelection())
        cameraViewOrThrow.setStep(step)
        cameraViewOrThrow.setLowLightNotificationVisibility(isLowLightNotificationNeeded)
        cameraEvents.onStepShown(step)
        this.step = step
        // Events.map can return null, and then no analytics event is sent for that step.
        Events.map(step)?.let { analytics.send(it) }
        scheduleAutoCapture()
    }

    override fun getStatusBarColor(): Int? {
        return context.resources.getColor(R.color.camera_status_bar)
    }

    override fun getView(): View {
        return cameraView
    }

    override fun getPage(): Page = model.currentStep.value?.toPage() ?: Page.unknown

    override fun openStep(step: StepData) {
        host.openPage(step.toPage())
    }

    override fun showError(error: ErrorReport.ErrorType) {
        host.showError(false, error)
    }

    override fun cancel() {
        host.send(CameraEvent.Cancel)
    }

    /**
     * Document contexts always count as photo contexts. FACE counts only when face detection will
     * not drive it: a legacy detector source, or detection turned off by the feature flag or the
     * dev flag. The when is exhaustive, so any new StepContext must be added here.
     */
    override fun isPhotoContext(context: StepContext): Boolean = when (context) {
        StepContext.DOCUMENT_FRONT, StepContext.DOCUMENT_AND_FACE, StepContext.DOCUMENT_FRONT_WITH_SIGNATURE, StepContext.DOCUMENT_BACK -> true
        StepContext.FACE -> detectorProvider.source is DetectorSource.Legacy || !featureFlags.faceDetectorEnabled || !devFlags.faceDetectionEnabled
        StepContext.DEVICE_INFO,
        StepContext.TOUCH_DATA,
        StepContext.SENSOR_GYROSCOPE,
        StepContext.SENSOR_AMBIENT_LIGHT,
        StepContext.SENSOR_MAGNETIC_FIELD,
        StepContext.SENSOR_ACCELEROMETER,
        StepContext.CPF_INPUT,
        StepContext.BARCODE_PDF417,
        StepContext.PROOF_OF_ADDRESS_WITH_LIVENESS_V2,
        StepContext.PROOF_OF_ADDRESS_V2,
        StepContext.DOCUMENT_NFC,
        StepContext.DOCUMENT_FRONT_BARCODE,
        StepContext.DIGITAL_DOCUMENT,
        StepContext.DOCUMENT_BACK_BARCODE,
        StepContext.NONE -> false
    }

    override fun takePhoto(conf: Conf, fileName: String) {
        log.debug("takePhoto() called with: conf = [$conf], fileName = [$fileName]")
        cameraController.takePhoto(conf, pictureStorage, fileName)
    }

    fun showImage(image: Bitmap) {
        cameraViewOrThrow.showImage(image)
    }

    override fun focus(x: Float, y: Float) {
        cameraController.focus(x, y)
    }

    /**
     * With the face feedback toggle on, nothing changes after capture completes, so the button
     * stays as it was when finishing.
     */
    override fun onStateChanged(state: CameraState.State) {
        if (FeatureFlags.Toggle.isEnabled(featureFlags.selfieFaceFeedback) && isStopped) {
            return
        }

        // Example: on a selfie step with feedback active and the delay not yet elapsed, ENABLED is
        // dropped but DISABLED still applies, so only feedback or the timer can enable capture.
        if (state == CameraState.State.ENABLED && isFaceFeedbackActive && !isCapturing) {
            return
        }

        when (state) {
            CameraState.State.ENABLED -> {
                cameraViewOrThrow.enableCapture()
            }
            CameraState.State.DISABLED, CameraState.State.SHOOTING_DISABLED -> {
                cameraViewOrThrow.disableCapture()
            }

            else -> Unit
        }
    }

    /**
     * Only the first condition in the collection's iteration order is shown; the others wait until
     * it is gone.
     */
    override fun showConditions(conditions: Collection<Condition>) {
        if (conditions.isEmpty()) {
            cameraViewOrThrow.hideCondition()
        } else {
            cameraViewOrThrow.showCondition(conditions.first())
        }
    }

    override fun onPhotoTaken(photoConf: Conf, bitmap: Bitmap?) {
        cameraEvents.onPhotoTaken(photoConf, bitmap)
    }

    override fun onPhotoCaptured(photoConf: Conf) {
        cameraEvents.onPhotoCaptured(photoConf)
    }

    override fun onPhotosSaved(photoConf: Conf, files: List<Photo>) {
        cameraEvents.onPhotosSaved(photoConf, files)
    }

    override fun onImageAvailable(image: Bitmap) {
        showImage(image)
    }

    override fun destroy() {
        cameraEvents.onDestroy()
    }

    override fun dismiss() {
        host.send(CameraEvent.Dismiss)
    }

    override fun resume() {
        cameraEvents.onResume()
    }

    override fun create() {
        // Repeated create calls while the lifecycle is already CREATED skip both super.create and
        // cameraEvents.onCreate.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
            return
        }

        super.create()
        cameraEvents.onCreate()
    }

    override fun pause() {
        cameraEvents.onPause()
    }

    override fun hasFlash() = cameraController.hasCurrentCameraFlashCapability()

    override fun resetFaceFocus() = cameraController.resetFaceFocus()

    override fun stopVideoRecording() = cameraController.stopVideoRecording()

    /**
     * On stop, the observer remembers the selected camera and releases it; on start, it reselects
     * that camera. On a first start without a stop, selectedCamera is null and nothing is selected
     * here; showStep selects the camera instead.
     */
    private fun observeLifecycle() {
        lifecycle.addObserver(object : LifecycleObserver {

            private var selectedCamera: CameraController.CameraSelection? = null

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun stop() {
                selectedCamera = cameraController.getSelectedCamera()
                cameraController.deselectCamera()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun start() {
                selectedCamera?.let { cameraController.selectCamera(it) }
            }
        })
    }

    override fun onDetectResult(facesList: List<Face>, confidence: Float) {
        // If the view cannot report its clear area yet, the result is discarded, because feedback
        // needs that area to judge face position.
        val clearAreaRelativePosition = cameraViewOrThrow.getClearAreaRelativePosition() ?: return
        if (isFaceDetectionEnabled) {
            faceFeedbackController.onFacesDetected(facesList, clearAreaRelativePosition)
        }
    }

    override fun onDetectFailed(error: Throwable) {
    }

    /**
     * The isInitialized guard keeps early frames and sensor events from reading step before
     * showStep has run.
     */
    private val isSelfieStep: Boolean
        get() = ::step.isInitialized && listOf(StepType.SELFIE, StepType.SELFIE_WITH_DOC).contains(StepTypes.of(step))

    private val isFaceDetectionEnabled get() = FeatureFlags.Toggle.isEnabled(featureFlags.selfieFaceDetection)

    private val isFaceFeedbackActive get() = FeatureFlags.Toggle.isEnabled(featureFlags.selfieFaceFeedback) && isFaceDetectionEnabled && isSelfieStep

    // Shown only on selfie steps when the light sensor reports a level below the configured threshold
    private val isLowLightNotificationNeeded: Boolean
        get() {
            val accuracy = lightSensorState?.accuracy
            val lux = lightSensorState?.lux
            // The notice needs both values to be present, accuracy above 1, and lux strictly below
            // the threshold. Example: with threshold 10, lux 5 and accuracy 3, the notice shows on
            // a selfie step if the flag is on, while lux 10 hides it.
            return accuracy != null && lux != null && accuracy > 1 && lux < configurationData.lowLightThreshold &&
                featureFlags.lowLightNotificationEnabled && isSelfieStep
        }

    private val cameraViewOrThrow get() = getView() as CameraView

    // Proceeds only once both the capture and the view's capture handling are done
    private fun finishIfActive() {
        // Both flags must be set; because each callback sets its own flag and then calls this, the
        // second one to arrive is the one that proceeds.
        if (isActive && isStopped) {
            host.proceed()
            cameraViewOrThrow.restoreBrightness(context.window)
        }
    }

    /**
     * View.post moves each feedback update onto the view's UI thread. The legacy view ignores
     * feedback completely.
     */
    private fun setUpFaceFeedback() {
        faceFeedbackController.setListener {
            val cameraViewSafe: CameraView = cameraViewOrThrow
            if (cameraViewSafe is CameraViewWithFaceDetection) {
                cameraViewSafe.post {
                    cameraViewSafe.setFaceFeedback(it)
                    applyFaceFeedback(it)
                }
            }
        }
    }

    private fun applyFaceFeedback(state: FaceFeedbackState) {
        // Feedback stops controlling the button once auto-capture has started or capture has
        // completed.
        if (!isFaceFeedbackActive || isCapturing || isStopped) return
        when (state) {
            is FaceFeedbackState.Ok -> cameraViewOrThrow.enableCapture()
            else -> cameraViewOrThrow.disableCapture()
        }
    }

    /**
     * Capture is disabled right away and re-enabled when the timer fires. Example:
     * autoCaptureDelaySeconds of 3 gives a delay of 3000 ms before isCapturing becomes true.
     */
    private fun scheduleAutoCapture() {
        if (!isFaceFeedbackActive) {
            return
        }

        cameraViewOrThrow.disableCapture()

        val delayMillis = autoCaptureDelayMillis

        autoCaptureJob = scope.launch {
            delay(delayMillis)
            isCapturing = true
            cameraViewOrThrow.enableCapture()
            analytics.send(AutoCaptureEvent.DELAYED_CAPTURE_STARTED)
        }
    }

    private val autoCaptureDelayMillis get() = TimeUnit.SECONDS.toMillis(featureFlags.autoCaptureDelaySeconds)

    /**
     * The job is cancelled and dropped on each step change and on capture completion, so a stale
     * timer never enables capture for a later step.
     */
    private fun cancelAutoCapture() {
        autoCaptureJob?.cancel()
        autoCaptureJob = null
    }
}
