/*
 * The screen framework a capture screen runs in: the screen base with its lifecycle and scope, the
 * host it reports to, the steps it shows, the analytics it sends, and the settings and flags it
 * reads.
 */
package com.garsavex.sdk.internal

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import core.ErrorReport
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseScreen {
    /**
     * The owner's lifecycle getter reads registry only when called, so the owner can be built
     * before registry is assigned and then handed to the LifecycleRegistry constructor.
     */
    val lifecycleOwner: LifecycleOwner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = registry
    }
    private val registry = LifecycleRegistry(lifecycleOwner)
    val lifecycle: Lifecycle get() = registry
    /**
     * MainScope runs coroutines on the main dispatcher with a SupervisorJob, so one failed child
     * doesn't cancel the others.
     */
    val scope: CoroutineScope = MainScope()
    protected val log = Logger(javaClass.simpleName)

    /**
     * create is the only method that sets the private registry's state, moving it to CREATED.
     */
    open fun create() {
        registry.currentState = Lifecycle.State.CREATED
    }

    abstract fun resume()

    abstract fun pause()

    abstract fun destroy()

    abstract fun dismiss()

    abstract fun getView(): View

    open fun getStatusBarColor(): Int? = null

    abstract fun getPage(): Page

    class Logger(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }
    }
}

interface CameraHost {
    fun send(event: CameraEvent)

    fun openPage(page: Page)

    fun showError(recoverable: Boolean, error: ErrorReport.ErrorType)

    fun proceed()
}

sealed class CameraEvent {
    data class Failure(val message: String) : CameraEvent()

    object Cancel : CameraEvent()

    object Dismiss : CameraEvent()
}

data class Page(val name: String) {
    companion object {
        val unknown = Page("unknown")
    }
}

data class StepData(val context: StepContext) {
    fun toPage() = Page(context.c())
}

enum class StepType { SELFIE, SELFIE_WITH_DOC, DOCUMENT, OTHER }

object StepTypes {
    /**
     * DOCUMENT_AND_FACE counts as a selfie step with a document, and every context not listed
     * falls to OTHER.
     */
    fun of(step: StepData): StepType = when (step.context) {
        StepContext.FACE -> StepType.SELFIE
        StepContext.DOCUMENT_AND_FACE -> StepType.SELFIE_WITH_DOC
        StepContext.DOCUMENT_FRONT, StepContext.DOCUMENT_BACK, StepContext.DOCUMENT_FRONT_WITH_SIGNATURE -> StepType.DOCUMENT
        else -> StepType.OTHER
    }
}

/**
 * The steps of the flow and the one the camera shows.
 */
class CameraModel(private val steps: List<StepData>) {
    /**
     * Starts at the first step, or at null for an empty list.
     */
    val currentStep = MutableStateFlow(steps.firstOrNull())
    val photos = mutableListOf<Photo>()

    /**
     * Moves to the step after the current one; null once the last is done.
     */
    fun nextStep(): StepData? {
        // indexOf finds the first step equal to the current one, compared by context as StepData
        // is a data class; with steps A, B, from A this gives B and from B getOrNull(2) gives
        // null.
        currentStep.value = steps.getOrNull(steps.indexOf(currentStep.value) + 1)
        return currentStep.value
    }
}

interface Event

enum class Events : Event {
    LOW_LIGHT, SELFIE_STEP_SHOWN, DOCUMENT_STEP_SHOWN;

    companion object {
        /**
         * OTHER steps have no step-shown event and give null.
         */
        fun map(step: StepData): Event? = when (StepTypes.of(step)) {
            StepType.SELFIE, StepType.SELFIE_WITH_DOC -> SELFIE_STEP_SHOWN
            StepType.DOCUMENT -> DOCUMENT_STEP_SHOWN
            StepType.OTHER -> null
        }
    }
}

enum class AutoCaptureEvent : Event { DELAYED_CAPTURE_STARTED }

fun interface Analytics {
    fun track(event: Event)
}

/**
 * send is a second name for track.
 */
fun Analytics.send(event: Event) = track(event)

data class Condition(val message: String)

data class Conf(val step: StepData)

data class Photo(val file: File)

class PictureStorage(val directory: File)

fun interface FileNameGenerator {
    fun fileName(conf: Conf): String
}

fun interface UiScheduler {
    fun post(action: Runnable)
}

class ConfigurationData(val lowLightThreshold: Float, val minFaceWidthRatio: Float)

class DevFlags(val faceDetectionEnabled: Boolean)
