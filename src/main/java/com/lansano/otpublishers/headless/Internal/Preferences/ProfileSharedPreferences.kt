/*
 * The store of one consent profile when multi-profile is on: the file named after the active
 * profile id, or the base store itself when no profile id is set.
 */
package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

class ProfileSharedPreferences(context: Context, base: SharedPreferences, activeProfileId: String?) :
    SharedPreferences by (if (activeProfileId.isNullOrEmpty()) base
    else SharedPreferencesProvider(context, ".OT_PROFILE_$activeProfileId", Context.MODE_PRIVATE).getPreferences())
