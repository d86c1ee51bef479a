/*
 * Camera values the capture screen works with: which way a captured image is turned, and a
 * camera output resolution.
 */
package com.garsavex.sdk.internal

enum class ImageRotation { CLOCKWISE, COUNTER_CLOCKWISE }

class Resolution(private val width: Int, private val height: Int) {
    fun width(): Int = width

    fun height(): Int = height
}
