package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider

object CmpPreferences {
    /** Opens the CMP store when a lazy value is first read. */
    class Initializer(private val context: Context) : () -> SharedPreferences {
        override fun invoke(): SharedPreferences =
            SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()
    }
}
