/*
 * Runs a Retrofit service against a MockWebServer with ApiResultCallAdapterFactory installed. It
 * checks that each outcome reaches onResponse wrapped as an ApiResult: Success with the body,
 * RequestFailure with status, headers and parsed error body, or NetworkFailure. The call helper
 * builds a new client for each call and blocks on a latch until a callback fires. This lets a test
 * queue a response, call, and assert in sequence.
 */
package com.garsavex.sdk.internal.network

import com.garsavex.sdk.internal.EmptyBody
import com.garsavex.sdk.internal.ErrorBody
import com.garsavex.sdk.internal.SdkJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

class ApiResultCallTest {
    interface Service {
        @GET("session")
        fun session(): Call<ApiResult<ResponseBody>>
    }

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun call(): ApiResult<*> {
        val moshi = Moshi.Builder().add(SdkJsonAdapterFactory).build()
        val service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(ApiResultCallAdapterFactory(moshi))
            .build()
            .create(Service::class.java)
        val done = CountDownLatch(1)
        var result: ApiResult<*>? = null
        service.session().enqueue(object : Callback<ApiResult<ResponseBody>> {
            override fun onResponse(call: Call<ApiResult<ResponseBody>>, response: Response<ApiResult<ResponseBody>>) {
                // Only onResponse sets the result, so an outcome that reaches onFailure leaves it
                // null and the !! below fails the test.
                result = response.body()
                done.countDown()
            }

            override fun onFailure(call: Call<ApiResult<ResponseBody>>, t: Throwable) = done.countDown()
        })
        // enqueue is asynchronous, so the latch keeps the result from being read before a callback
        // has run, and it fails the test after five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun responsesAndFailuresArriveAsApiResults() {
        server.enqueue(MockResponse().setBody("{\"id\":\"s1\"}"))
        assertEquals("{\"id\":\"s1\"}", ((call() as ApiResult.Success).body as ResponseBody).string())

        // The extra key is ignored when the body is read into ErrorBody, which keeps only code and
        // message.
        server.enqueue(MockResponse().setResponseCode(422).setHeader("X-Request", "r1")
            .setBody("{\"code\":\"E42\",\"extra\":1,\"message\":\"Bad document\"}"))
        val failure = call() as ApiResult.RequestFailure
        assertEquals(422, failure.code)
        assertEquals("r1", failure.headers["X-Request"])
        assertEquals(ErrorBody("E42", "Bad document"), failure.errorBody)

        // With the server stopped the connection fails, yet a result still arrives through
        // onResponse, as NetworkFailure.
        server.shutdown()
        assertTrue(call() is ApiResult.NetworkFailure)
    }

    @Test
    fun emptySuccessHoldsEmptyBodyAndUnparsableErrorBodyIsNull() {
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 carries no body, so Success holds the EmptyBody object.
        assertEquals(ApiResult.Success(EmptyBody), call())

        server.enqueue(MockResponse().setResponseCode(500).setBody("<html>oops</html>"))
        val failure = call() as ApiResult.RequestFailure
        assertEquals(500, failure.code)
        // An HTML body can't be read as ErrorBody, so errorBody is null while the status code is
        // still kept.
        assertNull(failure.errorBody)
    }
}
