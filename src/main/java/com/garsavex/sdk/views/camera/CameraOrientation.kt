/*
 * Provides extension helpers that turn camera facing into an opposite facing, an index and an
 * image rotation. Other helpers turn a Resolution or DisplayMetrics into an android.util.Size,
 * swapping width and height for portrait orientation.
 */
package com.garsavex.sdk.views.camera

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Size
import com.garsavex.sdk.internal.ImageRotation
import com.garsavex.sdk.internal.Resolution

internal fun Camera.Facing.opposite(): Camera.Facing {
    return when (this) {
        Camera.Facing.FRONT -> Camera.Facing.BACK
        Camera.Facing.BACK -> Camera.Facing.FRONT
    }
}

/**
 * FRONT maps to 0 and BACK maps to 1.
 */
internal fun Camera.Facing.facingIndex(): Int {
    return when (this) {
        Camera.Facing.FRONT -> 0
        Camera.Facing.BACK -> 1
    }
}

internal fun Resolution.landscapeSize(): Size {
    return Size(width(), height())
}

internal fun DisplayMetrics.screenSize(): Size {
    return Size(widthPixels, heightPixels)
}

/**
 * Width and height are swapped, so a 1920×1080 resolution becomes Size(1080, 1920).
 */
internal fun Resolution.portraitSize(): Size {
    return Size(height(), width())
}

internal fun Resolution.sizeForOrientation(context: Context): Size {
    // Any orientation other than portrait, including undefined, yields the landscape size.
    return if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        portraitSize()
    } else {
        landscapeSize()
    }
}

internal fun Camera.Facing.rotationFor(): ImageRotation {
    return when (this) {
        Camera.Facing.FRONT -> ImageRotation.COUNTER_CLOCKWISE
        Camera.Facing.BACK -> ImageRotation.CLOCKWISE
    }
}
