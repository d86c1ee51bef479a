/*
 * Converts an Android Rect to a detector Rectangle by correcting each corner separately, then
 * normalizing. Mirroring reverses order along an axis, so x values 0.2 and 0.6 become 0.8 and 0.4.
 */
package com.garsavex.sdk.internal.mlkit

import android.graphics.Rect

import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.detector.Size
import com.garsavex.sdk.internal.toRectangle

internal fun Rect.toRectangle(cropRect: Rectangle, previewSize: Size, rotation: Int): Rectangle =
    toRectangle().run { Rectangle(
        topLeft = topLeft.correct(cropRect, previewSize, rotation),
        bottomRight = bottomRight.correct(cropRect, previewSize, rotation)
    ) }.normalize()
