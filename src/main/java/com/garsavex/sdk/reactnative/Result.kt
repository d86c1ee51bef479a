/*
 * Holds either an IOException or a Bitmap; each constructor sets one and leaves the other null.
 */
package com.garsavex.sdk.reactnative

import android.graphics.Bitmap

import java.io.IOException

internal class Result {

    val error: IOException?
    val bitmap: Bitmap?

    constructor(error: IOException) {
        this.error = error
        this.bitmap = null
    }

    constructor(bitmap: Bitmap) {
        this.error = null
        this.bitmap = bitmap
    }
}
