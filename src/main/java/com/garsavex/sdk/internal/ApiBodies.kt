/*
 * Bodies of API responses: the parsed error body of a failed request, and what a successful
 * response without a body holds.
 */
package com.garsavex.sdk.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Both fields stay null when the error body lacks them or sets them to JSON null.
 */
data class ErrorBody(val code: String?, val message: String?)

object EmptyBody

class PortraitScreenTakePictureClicked {
    data class Payload(val autoCaptured: Boolean?)
}

class SelfiePictureTaken {
    enum class CaptureMethod { MANUAL, AUTOMATIC }
}

/**
 * The name given to NamedJsonAdapter is what this adapter's toString reports.
 */
class ErrorBodyJsonAdapter : NamedJsonAdapter<ErrorBody>("KotshiJsonAdapter(ErrorBody)") {
    private val options = JsonReader.Options.of("code", "message")

    override fun toJson(writer: JsonWriter, value: ErrorBody?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject().name("code").value(value.code).name("message").value(value.message).endObject()
        }
    }

    /**
     * A JSON null in place of the object reads as a null ErrorBody, not as one with null fields.
     */
    override fun fromJson(reader: JsonReader): ErrorBody? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
    } else {
        // Slot 0 holds code and slot 1 holds message, matching the order of names in options,
        // since selectName returns that position as the index.
        val values = arrayOfNulls<String>(2)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped together with their values, so extra fields in an error
            // response don't stop parsing.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                // A repeated key keeps its last value; a number is read as its text, while a
                // boolean, object or array makes nextString throw.
                values[index] = reader.nextString()
            }
        }
        reader.endObject()
        ErrorBody(code = values[0], message = values[1])
    }
}

/**
 * Registers the SDK's JSON adapters with Moshi.
 */
object SdkJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Any qualifier annotation, or a type not listed, gives null, which tells Moshi to ask its
     * next factory.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isNotEmpty()) null else when (type) {
            ErrorBody::class.java -> ErrorBodyJsonAdapter()
            PortraitScreenTakePictureClicked.Payload::class.java -> PortraitPayloadJsonAdapter()
            SelfiePictureTaken.CaptureMethod::class.java -> SelfiePictureTakenCaptureMethodJsonAdapter()
            else -> null
        }
}
