package com.garsavex.sdk.internal

import android.graphics.Rect
import com.garsavex.sdk.detector.Point
import com.garsavex.sdk.detector.Rectangle

/**
 * The rect's corners as a detector rectangle, in the same pixel coordinates.
 */
fun Rect.toRectangle(): Rectangle =
    Rectangle(topLeft = Point(left.toFloat(), top.toFloat()), bottomRight = Point(right.toFloat(), bottom.toFloat()))
