/*
 * The colours and logo of a BrandingConfig, read by the SDK's views.
 */
package com.garsavex.sdk.internal

import android.net.Uri

/**
 * Every getter reads its BrandingConfig field on each call and keeps no copy.
 */
class ColorPalette(val branding: BrandingConfig) {
    fun primary(): Int = branding.primaryColor
    fun brand(): Int = branding.brandColor
    fun successColor(): Int = branding.successColor
    fun errorColor(): Int = branding.errorColor
    fun background(): Int = branding.backgroundColor
    fun onBackground(): Int = branding.onBackgroundColor
    fun logoResId(): Int = branding.logoResId
    fun logoOverride(): Uri? = branding.logoOverride

    companion object {
        /**
         * Builder.build always returns a BrandingConfig with every constructor default, so this
         * palette uses the built-in colours and logo.
         */
        fun defaultPalette() = ColorPalette(BrandingConfig.Builder().build())
    }
}
