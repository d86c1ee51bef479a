package com.lansano.otpublishers.headless.Internal.Helper

import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.PreferenceUtils

object PreferenceHelper {
    /** A flag stored as a "true"/"false" string; defValue when the store or the key is missing. */
    @JvmStatic
    fun getBoolean(defValue: Boolean, preferences: SharedPreferences?, key: String): Boolean =
        preferences?.getString(key, null)?.let { PreferenceUtils.parseBoolean(it) } ?: defValue
}
