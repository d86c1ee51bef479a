/*
 * Hands the results of PlaidFilePickerProxyActivity back to whoever started the request: the
 * starter registers a callback under its request id, and the first result for that id goes to it.
 */
package com.pelleza.internal

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

internal object FilePickerResultDispatcher {
    interface Callback {
        fun onUris(uris: List<Uri>) {}

        fun onPermission(granted: Boolean) {}
    }

    private val callbacks = ConcurrentHashMap<Int, Callback>()

    fun register(requestId: Int, callback: Callback) {
        callbacks[requestId] = callback
    }

    fun dispatchUris(requestId: Int, uris: List<Uri>) {
        callbacks.remove(requestId)?.onUris(uris)
    }

    fun dispatchPermission(requestId: Int, granted: Boolean) {
        callbacks.remove(requestId)?.onPermission(granted)
    }
}
