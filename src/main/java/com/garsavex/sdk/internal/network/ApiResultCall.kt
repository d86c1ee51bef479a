/*
 * Adapts an underlying call so that both of its outcomes reach the caller as an ApiResult. A
 * response becomes Success or RequestFailure, and a throwable becomes NetworkFailure or
 * UnknownFailure. cancel, isCanceled and request delegate directly to wrapped.
 */
package com.garsavex.sdk.internal.network

import com.garsavex.sdk.internal.EmptyBody
import com.garsavex.sdk.internal.ErrorBody
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call which wraps another [Call] and makes it easier for the calling code to do the error handling.
 *
 * Essentially wraps unsuccessful HTTP responses to [RequestFailure], [IOException] to [NetworkFailure] and other errors to [UnknownFailure]
 *
 */
internal class ApiResultCall(
    private val wrapped: Call<*>,
    private val moshi: Moshi
) : Call<ApiResult<*>> {

    /**
     * Built once per instance from moshi and reused for every error body that is parsed.
     */
    private val bodyAdapter = moshi.adapter(ErrorBody::class.java)

    override fun enqueue(callback: Callback<ApiResult<*>>) {
        @Suppress("UNCHECKED_CAST")
        (wrapped as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@ApiResultCall, Response.success(response.toApiResult()))
            }

            // The failure path also calls the callback's onResponse, so this class never
            // calls the callback's onFailure.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onResponse(this@ApiResultCall, Response.success(t.toApiResult()))
            }
        })
    }

    /**
     * The copy wraps a clone of wrapped and shares the same moshi.
     */
    override fun clone(): ApiResultCall = ApiResultCall(wrapped.clone(), moshi)

    private fun Response<*>.toApiResult(): ApiResult<*> {
        return if (isSuccessful) {
            // A successful response with no body still gives Success, holding EmptyBody instead of
            // null.
            val body = body() ?: EmptyBody
            ApiResult.Success(body)
        } else {
            // A missing error body, or one that fails to parse, leaves errorBody null while the
            // code and headers are kept.
            val errorBody: ErrorBody? = try {
                this.errorBody()?.source()?.let { bodyAdapter.fromJson(it) }
            } catch (t: Throwable) {
                // This can happen if the error body cannot be deserialized to the error class
                null
            }
            ApiResult.RequestFailure(code(), headers(), errorBody)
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

    override fun execute(): Response<ApiResult<*>> =
        throw UnsupportedOperationException("ApiResultCall is enqueued only")

    override fun isExecuted(): Boolean = wrapped.isExecuted

    override fun timeout(): Timeout = wrapped.timeout()
}
