/*
 * Where work runs: a background pool for loading, and the main thread for the views.
 */
package com.garsavex.sdk.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Schedulers(
    private val background: Executor = Executors.newCachedThreadPool(),
    private val main: Executor = Handler(Looper.getMainLooper()).let { handler -> Executor { handler.post(it) } },
) {
    fun background(): Executor = background

    fun main(): Executor = main
}
