/*
 * The app's default SharedPreferences, where the IAB TCF and GPP strings are kept for other
 * SDKs of the app to read.
 */
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context

class PreferenceStore(context: Context) {
    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }
}
