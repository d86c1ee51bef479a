/*
 * Converts PortraitScreenTakePictureClicked.Payload to and from a JSON object with one key,
 * autoCaptured. Reading goes through every key of the object, keeps only the one listed in
 * options, and builds the Payload after the object is closed.
 */
package com.garsavex.sdk.internal

class PortraitPayloadJsonAdapter : sp<PortraitScreenTakePictureClicked.Payload>("KotshiJsonAdapter(PortraitScreenTakePictureClicked.Payload)") {
    private val options = oe_2.b_2.a("autoCaptured")

    override fun a(writer: te_2, value: PortraitScreenTakePictureClicked.Payload?) {
        if (value == null) {
            writer.m()
        } else {
            // Writes an object with autoCaptured as its only key, holding whatever
            // value.autoCaptured contains.
            writer
                .f()
                .a("autoCaptured").a(value.autoCaptured)
                .i()
        }
    }

    override fun a(reader: oe_2): PortraitScreenTakePictureClicked.Payload? = if (reader.s() == oe_2.c_2.NULL) {
        reader.q()
    } else {
        reader.e()
        // Stays null when the key is missing or only ever has a null value, so Payload then gets
        // autoCaptured = null.
        var arg0 : Boolean? = null
        while (reader.j()) {
            val index = reader.a(options)
            // -1 marks a key that is not in options, and that key's name and value are both
            // skipped so parsing continues.
            if (index == -1) {
                reader.w() // name of the property
                reader.x() // value of the property
                // just skip
            } else {
                when(index) {

                    0 -> {
                        // A JSON null is consumed without assigning, so it keeps any value set by
                        // an earlier duplicate key, while a later non-null duplicate overwrites
                        // it.
                        if (reader.s() == oe_2.c_2.NULL) {
                            reader.x()

                        } else  {
                            arg0 = reader.l()

                        }
                    }
                }
            }
        }
        reader.g()
        PortraitScreenTakePictureClicked.Payload(
                autoCaptured = arg0
        )

    }
}
