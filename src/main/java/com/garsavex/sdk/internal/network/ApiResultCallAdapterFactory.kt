/*
 * Lets a Retrofit service declare Call<ApiResult<T>>: such calls are wrapped in ApiResultCall,
 * whose error bodies are parsed with the given moshi.
 */
package com.garsavex.sdk.internal.network

import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ApiResultCallAdapterFactory(private val moshi: Moshi) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<ApiResult<*>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<ApiResult<*>> = ApiResultCall(call, moshi)
        }
    }
}
