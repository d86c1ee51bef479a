package com.garsavex.sdk.views.camera

/**
 * A device camera, named by the way it faces.
 */
internal class Camera(val facing: Facing) {
    enum class Facing { FRONT, BACK }
}
