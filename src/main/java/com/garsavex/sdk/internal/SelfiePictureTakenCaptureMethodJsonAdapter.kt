/*
 * Converts SelfiePictureTaken.CaptureMethod to and from the JSON strings "manual" and "automatic",
 * and a null value takes its own branch in each direction.
 */
package com.garsavex.sdk.internal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class SelfiePictureTakenCaptureMethodJsonAdapter :
    NamedJsonAdapter<SelfiePictureTaken.CaptureMethod>("KotshiJsonAdapter(SelfiePictureTaken.CaptureMethod)") {

    /**
     * The read side maps the index that reader.selectString returns to a position in this list, so "manual"
     * must stay at 0 and "automatic" at 1.
     */
    private val options = JsonReader.Options.of("manual", "automatic")

    override fun toJson(writer: JsonWriter, value: SelfiePictureTaken.CaptureMethod?) {
        if (value == null) {
            writer.nullValue()
        } else {
            when (value) {
                SelfiePictureTaken.CaptureMethod.MANUAL -> writer.value("manual")
                SelfiePictureTaken.CaptureMethod.AUTOMATIC -> writer.value("automatic")
                else -> {}
            }
        }
    }

    override fun fromJson(reader: JsonReader): SelfiePictureTaken.CaptureMethod? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
    } else {
        // Any string outside the options list gives an index other than 0 or 1, so it ends in the
        // thrown JsonDataException, whose message names the token and its path.
        when (reader.selectString(options)) {
            0 -> {
                SelfiePictureTaken.CaptureMethod.MANUAL
            }
            1 -> {
                SelfiePictureTaken.CaptureMethod.AUTOMATIC
            }
            else -> throw JsonDataException("Expected one of [manual, automatic] but was ${reader.nextString()} at path ${reader.path}")
        }

    }
}
