/*
 * Opens the SDK's SharedPreferences files: every name is prefixed with the SDK's package, for
 * example ".OT_CMP_DEFAULT_USER" opens "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER".
 */
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesProvider(private val context: Context, private val name: String, private val mode: Int) {
    fun getPreferences(): SharedPreferences = context.getSharedPreferences(PREFIX + name, mode)

    companion object {
        const val PREFIX = "com.lansano.otpublishers.headless.preference"
    }
}
