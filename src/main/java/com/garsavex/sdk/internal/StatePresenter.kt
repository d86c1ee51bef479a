/*
 * A feature that holds one state: actions go to handleAction, and each updateState is sent to the
 * subscribed view. A new subscriber gets the current state at once.
 */
package com.garsavex.sdk.internal

import android.util.Log

abstract class StatePresenter<S : Any, A : Any>(initial: S) : Feature<S, A, Nothing> {

    class Logger(private val tag: String) {
        fun d(message: String, throwable: Throwable? = null) {
            Log.d(tag, message, throwable)
        }
    }

    protected val logger = Logger(javaClass.simpleName)

    var state: S = initial
        private set

    private var onState: ((S) -> Unit)? = null

    abstract fun handleAction(action: A)

    override fun dispatch(action: A) = handleAction(action)

    protected fun updateState(newState: S) {
        state = newState
        onState?.invoke(newState)
    }

    override fun subscribe(onState: (S) -> Unit, onEffect: (Nothing) -> Unit) {
        this.onState = onState
        onState(state)
    }

    override fun unsubscribe() {
        onState = null
    }
}
