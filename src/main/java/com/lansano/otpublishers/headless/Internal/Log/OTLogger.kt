/*
 * The SDK's logger: android.util.Log with the level given as Log's priority numbers.
 */
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun log(tag: String, level: Int, message: String) {
        Log.println(level, tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) = log(tag, Log.INFO, message)

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, Log.DEBUG, message)

    @JvmStatic
    fun error(tag: String, message: String) = log(tag, Log.ERROR, message)
}
