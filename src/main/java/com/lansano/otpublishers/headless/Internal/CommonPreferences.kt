package com.lansano.otpublishers.headless.Internal

import android.content.SharedPreferences

object CommonPreferences {
    /** Reads key from preferences, or from fallback when preferences do not hold it. */
    @JvmStatic
    fun getString(preferences: SharedPreferences, key: String, defValue: String?, fallback: SharedPreferences): String? =
        if (preferences.contains(key)) preferences.getString(key, defValue) else fallback.getString(key, defValue)
}
