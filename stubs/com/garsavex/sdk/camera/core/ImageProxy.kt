// Stand-in for CameraX's ImageProxy (androidx.camera.core, not on hand here): a camera frame, of which the
// capture screen reads only the crop rectangle.
package com.garsavex.sdk.camera.core

import android.graphics.Rect

interface ImageProxy {
    val cropRect: Rect
}
