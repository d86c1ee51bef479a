/*
 * Consent of the options of universal-consent purposes: a choice goes into the SDK's pending
 * consent under its purpose id, and a status is read from the pending choice or else the stored
 * consent map.
 */
package com.lansano.otpublishers.headless.Internal.Helper

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject

class UcpDataHandler(private val sdk: OTPublishersHeadlessSDK) {
    fun updatePurposeConsent(purposeId: String?, optionId: String?, consent: Boolean) {
        if (purposeId == null || optionId == null) return
        val pending = sdk.pendingConsent()
        val options = pending.optJSONObject(purposeId) ?: JSONObject().also { pending.put(purposeId, it) }
        options.put(optionId, if (consent) 1 else 0)
    }

    /** 1 opted in, 0 opted out, -1 no choice made or stored. */
    fun getConsentStatus(optionId: String, purposeId: String): Int =
        sdk.pendingConsent().optJSONObject(purposeId)?.optInt(optionId, -1)?.takeIf { it != -1 }
            ?: sdk.storedConsent().optJSONObject(purposeId)?.optInt(optionId, -1)
            ?: -1
}
