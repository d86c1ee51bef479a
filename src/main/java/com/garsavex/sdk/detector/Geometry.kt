/*
 * Geometry the face detector works in: points, rectangles between two corners, and frame sizes.
 */
package com.garsavex.sdk.detector

data class Point(val x: Float, val y: Float)

data class Size(val width: Int, val height: Int)

data class Rectangle(val topLeft: Point, val bottomRight: Point) {
    val width: Float get() = bottomRight.x - topLeft.x

    val height: Float get() = bottomRight.y - topLeft.y

    /**
     * Puts the smaller coordinates in topLeft, so corners swapped by mirroring give a rectangle
     * again.
     */
    fun normalize(): Rectangle = Rectangle(
        topLeft = Point(minOf(topLeft.x, bottomRight.x), minOf(topLeft.y, bottomRight.y)),
        bottomRight = Point(maxOf(topLeft.x, bottomRight.x), maxOf(topLeft.y, bottomRight.y))
    )
}

data class Face(val boundingBox: Rectangle)
