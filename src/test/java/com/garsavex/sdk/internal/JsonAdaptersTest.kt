/*
 * Checks the JSON adapters that SdkJsonAdapterFactory adds to a Moshi instance. It covers a
 * payload class holding one nullable boolean and an enum of capture methods written as lowercase
 * strings. Both are written and read back, unknown keys and null values are tolerated, and an
 * unlisted enum name fails with the adapter's own message.
 */
package com.garsavex.sdk.internal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {
    private val moshi = Moshi.Builder().add(SdkJsonAdapterFactory).build()
    private val payload = moshi.adapter(PortraitScreenTakePictureClicked.Payload::class.java)
    private val captureMethod = moshi.adapter(SelfiePictureTaken.CaptureMethod::class.java)

    @Test
    fun payloadAndCaptureMethodRoundTrip() {
        val json = payload.toJson(PortraitScreenTakePictureClicked.Payload(autoCaptured = true))
        assertEquals("{\"autoCaptured\":true}", json)
        assertEquals(PortraitScreenTakePictureClicked.Payload(true), payload.fromJson(json))

        assertEquals("\"automatic\"", captureMethod.toJson(SelfiePictureTaken.CaptureMethod.AUTOMATIC))
        assertEquals(SelfiePictureTaken.CaptureMethod.MANUAL, captureMethod.fromJson("\"manual\""))
    }

    @Test
    fun unknownKeysAndNullsAreSkippedAndUnknownMethodThrows() {
        // Keys other than autoCaptured are skipped, and the later null for the repeated key does
        // not overwrite the false read first, so the result is Payload(false).
        assertEquals(PortraitScreenTakePictureClicked.Payload(false),
            payload.fromJson("{\"screen\":\"portrait\",\"autoCaptured\":false,\"autoCaptured\":null}"))
        assertEquals(PortraitScreenTakePictureClicked.Payload(null), payload.fromJson("{}"))

        val error = assertThrows(JsonDataException::class.java) { captureMethod.fromJson("\"voice\"") }
        // Only the start of the message is compared, because the reader's path is appended after
        // it.
        assertTrue(error.message, error.message!!.startsWith("Expected one of [manual, automatic] but was voice at path"))
    }
}
