/*
 * Checks how toRectangle maps a detected face Rect, given in crop pixels, to fractions of the
 * preview, for several sensor rotations.
 */
package com.garsavex.sdk.internal.mlkit

import android.graphics.Rect
import com.garsavex.sdk.detector.Point
import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.detector.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RectExtTest {
    private val crop = Rectangle(Point(0f, 0f), Point(1200f, 500f))
    private val preview = Size(800, 400)

    /**
     * Rounds each coordinate to two decimals so float error in the mapping can't fail the list
     * comparison.
     */
    private fun Rectangle.rounded() = listOf(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y).map { Math.round(it * 100) / 100f }

    @Test
    fun detectedFaceMapsToMirroredDisplayFractions() {
        val face = Rect(350, 100, 550, 300)
        // The expected values fit this arithmetic: scale the 1200x500 crop by 400/500 to 960x400,
        // then trim 80 px per side to the 800 px preview width. x 350..550 becomes 200..360, or
        // 0.25..0.45, which is mirrored to 0.55..0.75, and y 100..300 is 0.2..0.6. At 180 degrees
        // both axes are flipped against that result.
        assertEquals(listOf(0.55f, 0.2f, 0.75f, 0.6f), face.toRectangle(crop, preview, 0).rounded())
        assertEquals(listOf(0.25f, 0.4f, 0.45f, 0.8f), face.toRectangle(crop, preview, 180).rounded())
    }

    @Test
    fun portraitRotationsSwapTheCropSides() {
        val portraitCrop = Rectangle(Point(0f, 0f), Point(500f, 1200f))
        val face = Rect(350, 100, 550, 300)
        // A 90 degree rotation with the crop's sides swapped gives the same rectangle as rotation
        // 0 with the landscape crop, and 270 gives the same as 90.
        assertEquals(face.toRectangle(crop, preview, 0), face.toRectangle(portraitCrop, preview, 90))
        assertEquals(face.toRectangle(portraitCrop, preview, 90), face.toRectangle(portraitCrop, preview, 270))
    }
}
