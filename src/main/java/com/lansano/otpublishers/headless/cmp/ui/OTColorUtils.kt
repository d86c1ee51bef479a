package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper

object OTColorUtils {
    /** The colour a string such as "#696969" or "696969" names, or defaultColor for an empty or bad one. */
    @JvmStatic
    fun getColor(defaultColor: Int, color: String?): Int =
        if (color.isNullOrEmpty()) defaultColor else try {
            Color.parseColor(BannerUiHelper.normalizeColor(color))
        } catch (e: IllegalArgumentException) {
            defaultColor
        }

    /** The overlay colour laid over the base colour by its alpha; the base alone without one. */
    @JvmStatic
    fun blendColors(base: Int, overlay: Int?): Int = overlay?.let { ColorUtils.compositeColors(it, base) } ?: base
}
