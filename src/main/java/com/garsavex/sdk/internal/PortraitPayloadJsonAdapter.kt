/*
 * Converts PortraitScreenTakePictureClicked.Payload to and from a JSON object with one key,
 * autoCaptured. Reading goes through every key of the object, keeps only the one listed in
 * options, and builds the Payload after the object is closed.
 */
package com.garsavex.sdk.internal

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class PortraitPayloadJsonAdapter : NamedJsonAdapter<PortraitScreenTakePictureClicked.Payload>("KotshiJsonAdapter(PortraitScreenTakePictureClicked.Payload)") {
    private val options = JsonReader.Options.of("autoCaptured")

    override fun toJson(writer: JsonWriter, value: PortraitScreenTakePictureClicked.Payload?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Writes an object with autoCaptured as its only key, holding whatever
            // value.autoCaptured contains.
            writer
                .beginObject()
                .name("autoCaptured").value(value.autoCaptured)
                .endObject()
        }
    }

    override fun fromJson(reader: JsonReader): PortraitScreenTakePictureClicked.Payload? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull()
    } else {
        reader.beginObject()
        // Stays null when the key is missing or only ever has a null value, so Payload then gets
        // autoCaptured = null.
        var arg0 : Boolean? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // -1 marks a key that is not in options, and that key's name and value are both
            // skipped so parsing continues.
            if (index == -1) {
                reader.skipName() // name of the property
                reader.skipValue() // value of the property
                // just skip
            } else {
                when(index) {

                    0 -> {
                        // A JSON null is consumed without assigning, so it keeps any value set by
                        // an earlier duplicate key, while a later non-null duplicate overwrites
                        // it.
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.skipValue()

                        } else  {
                            arg0 = reader.nextBoolean()

                        }
                    }
                }
            }
        }
        reader.endObject()
        PortraitScreenTakePictureClicked.Payload(
                autoCaptured = arg0
        )

    }
}
