/*
 * Converts SelfiePictureTaken.CaptureMethod to and from the JSON strings "manual" and "automatic",
 * and a null value takes its own branch in each direction.
 */
package com.garsavex.sdk.internal

class SelfiePictureTakenCaptureMethodJsonAdapter :
    sp<SelfiePictureTaken.CaptureMethod>("KotshiJsonAdapter(SelfiePictureTaken.CaptureMethod)") {

    /**
     * The read side maps the index that reader.b returns to a position in this list, so "manual"
     * must stay at 0 and "automatic" at 1.
     */
    private val options = oe_2.b_2.a("manual", "automatic")

    override fun a(writer: te_2, value: SelfiePictureTaken.CaptureMethod?) {
        if (value == null) {
            writer.m()
        } else {
            when (value) {
                SelfiePictureTaken.CaptureMethod.MANUAL -> writer.b("manual")
                SelfiePictureTaken.CaptureMethod.AUTOMATIC -> writer.b("automatic")
                else -> {}
            }
        }
    }

    override fun a(reader: oe_2): SelfiePictureTaken.CaptureMethod? = if (reader.s() == oe_2.c_2.NULL) {
        reader.q()
    } else {
        // Any string outside the options list gives an index other than 0 or 1, so it ends in the
        // thrown je_2, whose message names the token and its path.
        when (reader.b(options)) {
            0 -> {
                SelfiePictureTaken.CaptureMethod.MANUAL
            }
            1 -> {
                SelfiePictureTaken.CaptureMethod.AUTOMATIC
            }
            else -> throw je_2("Expected one of [manual, automatic] but was ${reader.r()} at path ${reader.i()}")
        }

    }
}
