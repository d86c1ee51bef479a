/*
 * Small checks the consent screens share: empty strings, whether the host theme needs the SDK's
 * own theme wrapped around it, and night mode.
 */
package com.lansano.otpublishers.headless.Internal

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object CommonUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    /**
     * The sheets use Material views; a host theme that is not a Material Components theme (it has
     * no colorSecondary) gets the SDK's bottom-sheet theme wrapped around the inflater.
     */
    @JvmStatic
    fun shouldUseCustomTheme(context: Context): Boolean {
        val a = context.obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.colorSecondary))
        try {
            return !a.hasValue(0)
        } finally {
            a.recycle()
        }
    }

    @JvmStatic
    fun isTvDevice(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    /** The app has its own language chosen (an AppCompat per-app BCP 47 locale list). */
    @JvmStatic
    fun isBcp47LangSelected(context: Context): Boolean = !AppCompatDelegate.getApplicationLocales().isEmpty

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
