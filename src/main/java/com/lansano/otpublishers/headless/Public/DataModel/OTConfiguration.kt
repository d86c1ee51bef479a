package com.lansano.otpublishers.headless.Public.DataModel

import android.graphics.Typeface

/** The host's settings for the consent screens: typefaces by font name. */
class OTConfiguration(private val typefaces: Map<String, Typeface> = emptyMap()) {
    fun getOtTypeFaceMap(fontName: String?): Typeface? = typefaces[fontName]
}
