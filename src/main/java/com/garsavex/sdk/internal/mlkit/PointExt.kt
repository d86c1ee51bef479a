/*
 * Maps a detector point from crop pixel coordinates to 0..1 coordinates. The preview is scaled to
 * the crop height and centered horizontally, and one axis is mirrored. The rotation chooses
 * whether the crop's sides are swapped and which axis is mirrored.
 */
package com.garsavex.sdk.internal.mlkit

import com.garsavex.sdk.detector.Point
import com.garsavex.sdk.detector.Rectangle
import com.garsavex.sdk.detector.Size

/**
 * Rotation is in degrees. 0 and 180 keep the crop's sides and differ only in the mirrored axis;
 * 270 and every other value, 90 included, swap the sides.
 */
internal fun Point.correct(cropRect: Rectangle, previewSize: Size, rotation: Int): Point =
    when (rotation) {
        0 -> correctLandscapeRight(cropRect, previewSize)
        180 -> correctLandscapeLeft(cropRect, previewSize)
        270 -> correctPortrait(cropRect, previewSize)
        else -> correctPortrait(cropRect, previewSize)
    }

internal fun Point.normalizeToDisplay(
    cropWidth: Float,
    cropHeight: Float,
    previewSize: Size,
    flipX: Boolean
): Point {
    // Example: crop 1200x500 and preview 800x400 give scale 1.25, resizedWidth 1000 and leftOffset
    // 100. Point (350,100) then gives 0.25 and 0.2, and with flipX it becomes (0.75,0.2).
    val scaleFactor: Float = cropHeight / previewSize.height.toFloat()
    val resizedWidth: Float = previewSize.width * scaleFactor
    // This is half the unused width. It is negative when the scaled preview is wider than the
    // crop.
    val leftOffset: Float = (cropWidth - resizedWidth) * .5F
    val normalizedX = (x - leftOffset) / resizedWidth
    val normalizedY = y / cropHeight
    // Exactly one axis is mirrored: with flipX x is mirrored and y kept, otherwise y is mirrored
    // and x kept.
    return if (flipX) {
        Point(x = 1 - normalizedX, y = normalizedY)
    } else {
        Point(x = normalizedX, y = 1 - normalizedY)
    }
}

/**
 * Passes the crop's height as the width and its width as the height, and otherwise matches
 * correctLandscapeRight.
 */
internal fun Point.correctPortrait(cropRect: Rectangle, previewSize: Size): Point =
    normalizeToDisplay(
        cropWidth = cropRect.height,
        cropHeight = cropRect.width,
        previewSize = previewSize,
        flipX = true
    )

internal fun Point.correctLandscapeRight(cropRect: Rectangle, previewSize: Size): Point =
    normalizeToDisplay(
        cropWidth = cropRect.width,
        cropHeight = cropRect.height,
        previewSize = previewSize,
        flipX = true
    )

internal fun Point.correctLandscapeLeft(cropRect: Rectangle, previewSize: Size): Point =
    normalizeToDisplay(
        cropWidth = cropRect.width,
        cropHeight = cropRect.height,
        previewSize = previewSize,
        flipX = false
    )
