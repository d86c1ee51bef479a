/*
 * Adapts an underlying call so that both of its outcomes reach the caller as an ApiResult. A
 * response becomes Success or RequestFailure, and a throwable becomes NetworkFailure or
 * UnknownFailure. cancel, isCanceled and request delegate directly to wrapped.
 */
package com.garsavex.sdk.internal.network

import com.garsavex.sdk.internal.EmptyBody
import com.garsavex.sdk.internal.ErrorBody
import com.garsavex.sdk.internal.Tt
import com.garsavex.sdk.internal.Vo
import com.garsavex.sdk.internal.p3_2
import com.garsavex.sdk.internal.r3_2

import java.io.IOException

import okhttp3.Request

/**
 * A call which wraps another [p3_2] call and makes it easier for the calling code to do the error handling.
 *
 * Essentially wraps unsuccessful HTTP responses to [RequestFailure], [IOException] to [NetworkFailure] and other errors to [UnknownFailure]
 *
 */
internal class ApiResultCall(
    private val wrapped: p3_2<*>,
    private val moshi: Vo
) : p3_2<ApiResult<*>> {

    /**
     * Built once per instance from moshi and reused for every error body that is parsed.
     */
    private val bodyAdapter = moshi.a(ErrorBody::class.java)

    override fun a(callback: r3_2<ApiResult<*>>) {
        wrapped.a(object : r3_2<Any> {
            override fun a(call: p3_2<Any>, response: Tt<Any>) {
                callback.a(this@ApiResultCall, Tt.a(response.toApiResult()))
            }

            // The failure path also calls the callback's a(call, Tt) overload, so this class never
            // calls the callback's throwable overload.
            override fun a(call: p3_2<Any>, t: Throwable) {
                callback.a(this@ApiResultCall, Tt.a(t.toApiResult()))
            }
        })
    }

    /**
     * The copy wraps a clone of wrapped and shares the same moshi.
     */
    override fun clone(): ApiResultCall = ApiResultCall(wrapped.clone(), moshi)

    private fun Tt<*>.toApiResult(): ApiResult<*> {
        return if (e()) {
            // A successful response with no body still gives Success, holding EmptyBody instead of
            // null.
            val body = a() ?: EmptyBody
            ApiResult.Success(body)
        } else {
            // A missing error body, or one that fails to parse, leaves errorBody null while the
            // code and headers are kept.
            val errorBody: ErrorBody? = try {
                this.c()?.source()?.let { bodyAdapter.a(it) }
            } catch (t: Throwable) {
                // This can happen if the error body cannot be deserialized to the error class
                null
            }
            ApiResult.RequestFailure(b(), d(), errorBody)
        }
    }

    /**
     * IOException and its subclasses become NetworkFailure, and every other throwable, runtime
     * exceptions included, becomes UnknownFailure.
     */
    private fun Throwable.toApiResult() = when (this) {
        is IOException -> ApiResult.NetworkFailure(this)
        else -> ApiResult.UnknownFailure(this)
    }

    override fun cancel() = wrapped.cancel()

    override fun isCanceled(): Boolean = wrapped.isCanceled

    override fun request(): Request = wrapped.request()
}
