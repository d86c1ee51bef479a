/*
 * Judges detected faces against the camera view's clear area: one face, inside the area and large
 * enough gives Ok; the listener hears each judgement.
 */
package com.garsavex.sdk.internal

import com.garsavex.sdk.detector.Face
import com.garsavex.sdk.detector.FaceDetector
import com.garsavex.sdk.detector.Rectangle

sealed class FaceFeedbackState {
    object Ok : FaceFeedbackState()
    object NoFace : FaceFeedbackState()
    object TooManyFaces : FaceFeedbackState()
    object OutsideArea : FaceFeedbackState()
    object TooFar : FaceFeedbackState()
}

interface FaceFeedbackController {
    fun reset()

    fun setListener(listener: (FaceFeedbackState) -> Unit)

    fun onFacesDetected(faces: List<Face>, clearArea: Rectangle)
}

interface SelfieCaptureConstraints {
    val minFaceWidthRatio: Float
}

class SelfieCaptureConstraintsHolder(configurationData: ConfigurationData) : SelfieCaptureConstraints {
    override val minFaceWidthRatio = configurationData.minFaceWidthRatio
}

/**
 * Remembers the last state it reported, so the listener hears only changes; reset forgets it, so
 * the next judgement is heard even if unchanged.
 */
class DefaultFaceFeedbackController(private val constraints: SelfieCaptureConstraints) : FaceFeedbackController {
    private var listener: ((FaceFeedbackState) -> Unit)? = null
    private var last: FaceFeedbackState? = null

    override fun reset() {
        last = null
    }

    override fun setListener(listener: (FaceFeedbackState) -> Unit) {
        this.listener = listener
    }

    override fun onFacesDetected(faces: List<Face>, clearArea: Rectangle) {
        // singleOrNull is null for no face and for two or more, so once the empty case is checked
        // a null box means too many faces.
        val box = faces.singleOrNull()?.boundingBox
        val state = when {
            faces.isEmpty() -> FaceFeedbackState.NoFace
            box == null -> FaceFeedbackState.TooManyFaces
            // The face box and clearArea are compared directly, so both must use the same
            // coordinates; a box edge lying on the area's edge still counts as inside.
            box.topLeft.x < clearArea.topLeft.x || box.topLeft.y < clearArea.topLeft.y ||
                box.bottomRight.x > clearArea.bottomRight.x || box.bottomRight.y > clearArea.bottomRight.y -> FaceFeedbackState.OutsideArea
            // With an area 0.7 wide and a ratio of 0.5, a face narrower than 0.35 is TooFar.
            box.width < clearArea.width * constraints.minFaceWidthRatio -> FaceFeedbackState.TooFar
            else -> FaceFeedbackState.Ok
        }
        if (state != last) {
            last = state
            // With no listener set the state is still recorded, so a listener set later hears only
            // the next change.
            listener?.invoke(state)
        }
    }
}

class DetectorProvider(val source: DetectorSource)

sealed class DetectorSource {
    class Face(val detector: FaceDetector) : DetectorSource()

    object Legacy : DetectorSource()
}
