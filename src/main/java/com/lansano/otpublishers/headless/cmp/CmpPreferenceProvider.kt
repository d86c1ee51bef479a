package com.lansano.otpublishers.headless.cmp

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import org.json.JSONArray
import org.json.JSONObject

/** The stored CMP data the screens list: the consent groups, the vendor data and its purposes. */
class CmpPreferenceProvider(activity: FragmentActivity) {
    private val preferences = SharedPreferencesProvider(activity, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()

    /** OT_CMP_PC_GROUPS, empty when nothing is stored. */
    val uiData: JSONArray
        get() = JSONArray(preferences.getString("OT_CMP_PC_GROUPS", null) ?: "[]")

    /** OT_CMP_VENDOR_DATA, empty when nothing is stored. */
    fun vendorJson(): JSONObject = JSONObject(preferences.getString("OT_CMP_VENDOR_DATA", null) ?: "{}")

    /** The "purposes" object of OT_CMP_VENDOR_DATA, empty when there is none. */
    fun purposesJson(): JSONObject = vendorJson().optJSONObject("purposes") ?: JSONObject()
}
