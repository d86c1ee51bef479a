/*
 * Error log of the internal workflow classes.
 */
package com.pelleza.internal

import android.util.Log

internal object PlaidLogger {
    private const val TAG = "Plaid"

    fun logError(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }
}
