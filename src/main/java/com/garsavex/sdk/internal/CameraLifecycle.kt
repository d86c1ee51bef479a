/*
 * The lifecycle a capture screen's view follows, with the overlay drawn over its preview and the
 * result a capture returns. Defaults holds the bodies implementations delegate to.
 */
package com.garsavex.sdk.internal

import android.content.Intent

interface CameraLifecycle {
    object Defaults {
        fun onStart(view: CameraLifecycle) {}

        fun onActivityResult(view: CameraLifecycle, requestCode: Int, resultCode: Int, data: Intent?) {}

        fun onStop(view: CameraLifecycle) {}

        /**
         * No request code: the view starts no activity for a result.
         */
        fun getRequestCode(view: CameraLifecycle): Int? = null

        fun isEnabled(view: CameraLifecycle): Boolean = true

        fun onResume(view: CameraLifecycle) {}

        fun onFinish(view: CameraLifecycle) {}

        fun onRestart(view: CameraLifecycle) {}
    }

    fun onStart()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onStop()

    fun getRequestCode(): Int?

    fun isEnabled(): Boolean

    fun onResume()

    fun onPause()

    fun onFinish()

    fun onRestart()

    fun onCleared()
}

interface CameraOverlay

interface CaptureResult
