/*
 * Models the outcome of an API call as a sealed hierarchy: a successful body, an HTTP failure with
 * code, headers and an optional parsed error body, an IOException, or any other throwable. Each
 * subclass defines equals, hashCode and toString over its constructor values, so two results
 * compare by content. The failure types extend ApiResult<Nothing>, which the out variance lets
 * stand in for any ApiResult<T>.
 */
package com.garsavex.sdk.internal.network

import com.garsavex.sdk.internal.ErrorBody

import java.io.IOException

import okhttp3.Headers

sealed class ApiResult<out T> {

    class Success<T>(val body: T) : ApiResult<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (body != other.body) return false

            return true
        }

        override fun hashCode(): Int {
            // A null body hashes to 0, which is consistent with equals treating two null bodies as
            // equal.
            return body?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(body=$body)"
        }
    }

    class RequestFailure(val code: Int, val headers: Headers, val errorBody: ErrorBody?) :
        ApiResult<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestFailure) return false

            if (code != other.code) return false
            if (headers != other.headers) return false
            if (errorBody != other.errorBody) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier combination. For code 404, headers hash h and a null
            // errorBody, the result is 31*(31*404+h).
            var result = code.hashCode()
            result = 31 * result + headers.hashCode()
            result = 31 * result + (errorBody?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RequestFailure(code=$code, headers=$headers, errorBody=$errorBody)"
        }
    }

    class NetworkFailure(val throwable: IOException) : ApiResult<Nothing>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkFailure) return false

            // Uses the throwable's own equals. On Throwable that is identity unless a subclass
            // overrides it, so failures usually match only when they wrap the same instance.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "NetworkFailure(throwable=$throwable)"
        }
    }

    class UnknownFailure(val throwable: Throwable) : ApiResult<Nothing>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownFailure) return false

            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "UnknownFailure(throwable=$throwable)"
        }
    }
}
