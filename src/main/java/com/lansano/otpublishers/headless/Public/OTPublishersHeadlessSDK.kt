/*
 * The consent SDK as the screens use it: consent choices are held as pending until saveConsent
 * writes them into the stored consent map (OT_CMP_CONSENT_STATUS_MAP of the CMP store), where
 * each value is 1 (consent given) or 0, and a purpose's options sit in an object under the
 * purpose id.
 */
package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.SharedPreferences
import com.lansano.otpublishers.headless.Internal.Helper.UcpDataHandler
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {
    private val preferences: SharedPreferences =
        SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).getPreferences()
    private val pending = JSONObject()

    val ucpHandler: UcpDataHandler = UcpDataHandler(this)

    fun storedConsent(): JSONObject = JSONObject(preferences.getString(CONSENT_MAP, null) ?: "{}")

    internal fun pendingConsent(): JSONObject = pending

    fun updateSDKConsentStatus(sdkId: String, status: Boolean) {
        pending.put(sdkId, if (status) 1 else 0)
    }

    /** Merges the pending choices into the stored consent map; interactionType names the UI action. */
    fun saveConsent(interactionType: String) {
        val stored = storedConsent()
        for (key in pending.keys()) {
            val value = pending.get(key)
            val old = stored.optJSONObject(key)
            if (value is JSONObject && old != null) {
                for (option in value.keys()) old.put(option, value.get(option))
            } else {
                stored.put(key, value)
            }
        }
        preferences.edit()
            .putString(CONSENT_MAP, stored.toString())
            .putLong("OT_CMP_LAST_CONSENTED_DATE", System.currentTimeMillis())
            .apply()
        OTLogger.d("OTCMP", "consent saved: $interactionType")
    }

    companion object {
        const val CONSENT_MAP = "OT_CMP_CONSENT_STATUS_MAP"
    }
}
