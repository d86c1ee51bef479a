/*
 * Builds a CameraPresenter in a Robolectric activity with a recording CameraHost, an analytics
 * list, a two-step model (document front, then face) and a detector that never reports. The tests
 * then drive the presenter through its view. Detection results are fed straight into
 * onDetectResult, and main-looper time is advanced to run auto-capture delays and light sensor
 * callbacks. Host calls land in events and analytics events land in analytics, in call order, and
 * the tests assert on those lists. Each test gets a new presenter from presenter(), which calls
 * create and attaches the view before returning.
 */
package com.garsavex.sdk.views.camera

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.branding.createDefaultBranding
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.camera.core.ImageProxy
import com.garsavex.sdk.detector.Face
import com.garsavex.sdk.detector.FaceDetector
import com.garsavex.sdk.detector.Point
import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.detector.Size
import com.garsavex.sdk.internal.AutoCaptureEvent
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.CameraEvent
import com.garsavex.sdk.internal.CameraHost
import com.garsavex.sdk.internal.CameraModel
import com.garsavex.sdk.internal.CameraViewWithFaceDetection
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.ConfigurationData
import com.garsavex.sdk.internal.DetectorProvider
import com.garsavex.sdk.internal.DetectorSource
import com.garsavex.sdk.internal.DevFlags
import com.garsavex.sdk.internal.Event
import com.garsavex.sdk.internal.Events
import com.garsavex.sdk.internal.FaceFeedbackState
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.LightSensorUseCase
import com.garsavex.sdk.internal.Page
import com.garsavex.sdk.internal.PictureStorage
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.StepContext
import com.garsavex.sdk.internal.StepData
import core.ErrorReport
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class CameraPresenterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<Any>()
    /**
     * Records every host call into one list, with proceed stored as a string, so the order across
     * call kinds can be asserted.
     */
    private val host = object : CameraHost {
        override fun send(event: CameraEvent) { events += event }
        override fun openPage(page: Page) { events += page }
        override fun showError(recoverable: Boolean, error: ErrorReport.ErrorType) { events += error }
        override fun proceed() { events += "proceed" }
    }
    private val analytics = mutableListOf<Event>()
    private val model = CameraModel(listOf(StepData(StepContext.DOCUMENT_FRONT), StepData(StepContext.FACE)))
    /**
     * Never calls back, so faces reach the presenter only through the direct onDetectResult calls.
     */
    private val detector = object : FaceDetector {
        override fun detect(image: ImageProxy, cropRect: Rectangle, previewSize: Size, callback: FaceDetector.Callback) {}
    }
    /**
     * Face feedback and detection are on, the low-light notice is enabled and auto-capture waits 3
     * seconds, which the auto-capture test steps through second by second.
     */
    private val flags = FeatureFlags(
        selfieFaceFeedback = FeatureFlags.Toggle.ON, selfieFaceDetection = FeatureFlags.Toggle.ON,
        lowLightNotificationEnabled = true, autoCaptureDelaySeconds = 3
    )

    private fun presenter(): CameraPresenter {
        val strings = DefaultStrings()
        // The first argument runs each task as soon as it is passed. Photo file names are the step
        // context's c() result followed by .jpg, which gives document-front.jpg for the first
        // step.
        return CameraPresenter(
            { it.run() }, strings, ResourcesProvider(activity, ColorPalette(BrandingConfig())), DeviceCameraProvider(),
            object : CameraController.VideoListener {}, { "${it.step.context.c()}.jpg" }, LightSensorUseCase(activity),
            activity, host, model, { analytics += it }, flags, ConfigurationData(lowLightThreshold = 10f, minFaceWidthRatio = 0.3f),
            PictureStorage(File("photos")), DetectorProvider(DetectorSource.Face(detector)), null, BrandingConfig(),
            createDefaultBranding(), DevFlags(faceDetectionEnabled = true)
        ).also {
            // create runs before getView is attached, and the looper is idled so posted setup work
            // finishes before a test reads the view.
            it.create()
            activity.setContentView(it.getView())
            ShadowLooper.idleMainLooper()
        }
    }

    private val CameraPresenter.view get() = getView() as CameraViewWithFaceDetection

    /**
     * The face spans 0.7 - 0.3 = 0.4 of the frame width, against the minFaceWidthRatio of 0.3 in
     * the configuration.
     */
    private val centredFace = Face(Rectangle(Point(0.3f, 0.2f), Point(0.7f, 0.6f)))

    @Test
    fun documentThenSelfieStepAreCapturedAndReportedToTheHost() {
        val presenter = presenter()
        assertEquals(StepContext.DOCUMENT_FRONT, presenter.view.step!!.context)
        assertTrue(presenter.view.captureButton.isEnabled)

        // On the document step one click reports proceed to the host and stores one photo in the
        // model.
        presenter.view.captureButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>("proceed"), events)
        assertEquals(listOf(File("photos", "document-front.jpg")), model.photos.map { it.file })

        // On this step the button is disabled until detection reports the face.
        presenter.showStep(model.currentStep.value!!)
        assertFalse(presenter.view.captureButton.isEnabled)
        presenter.onDetectResult(listOf(centredFace), 0.9f)
        ShadowLooper.idleMainLooper()
        assertEquals(FaceFeedbackState.Ok, presenter.view.faceFeedback)
        assertTrue(presenter.view.captureButton.isEnabled)

        presenter.view.captureButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>("proceed", "proceed"), events)
        assertEquals(2, model.photos.size)
    }

    @Test
    fun autoCaptureWaitsForTheDelayAndAStepChangeCancelsIt() {
        val presenter = presenter()
        presenter.showStep(StepData(StepContext.FACE))
        presenter.onDetectResult(emptyList(), 0f)
        // Two of the three delay seconds pass without enabling capture, and the third enables it
        // and logs DELAYED_CAPTURE_STARTED.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(presenter.view.captureButton.isEnabled)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(presenter.view.captureButton.isEnabled)
        assertEquals(AutoCaptureEvent.DELAYED_CAPTURE_STARTED, analytics.last())

        // Showing another step cancels the pending delayed capture, so five seconds later the
        // event has still been logged only once.
        presenter.showStep(StepData(StepContext.FACE))
        presenter.showStep(StepData(StepContext.DOCUMENT_BACK))
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(1, analytics.count { it == AutoCaptureEvent.DELAYED_CAPTURE_STARTED })
    }

    @Test
    fun lowLightNoticeShowsOnSelfieStepsAndBrightensTheCapture() {
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val lightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensorManager).addSensor(lightSensor)
        val presenter = presenter()
        // A 5 lux reading is below the lowLightThreshold of 10 set in the configuration.
        val reading = SensorEventBuilder.newBuilder(lightSensor, floatArrayOf(5f)).setAccuracy(3).setTimestamp(1).build()
        shadowOf(sensorManager).sendSensorEventToListeners(reading)
        ShadowLooper.idleMainLooper()
        // On the document step the notice stays hidden even in low light.
        assertFalse(presenter.view.lowLightNotice.isShown)

        presenter.showStep(StepData(StepContext.FACE))
        shadowOf(sensorManager).sendSensorEventToListeners(reading)
        ShadowLooper.idleMainLooper()
        assertTrue(presenter.view.lowLightNotice.isShown)
        presenter.view.captureButton.performClick()
        // Capturing on a selfie step in low light sets window brightness to full and logs
        // LOW_LIGHT.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        assertTrue(Events.LOW_LIGHT in analytics)
    }

    @Test
    fun closeCancelsAndAFailedPhotoIsReported() {
        val presenter = presenter()
        presenter.view.closeButton.performClick()
        presenter.onPhotoFailed("no storage")
        // The failure message is a fixed prefix followed by the reason passed in.
        assertEquals(listOf(CameraEvent.Cancel, CameraEvent.Failure("Photo capturing failed no storage")), events)
    }
}
