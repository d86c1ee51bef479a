/*
 * Opens the privacy link when an accessibility service clicks the host view and reports the action
 * as handled. It passes the fragment's "urls.privacy" JSON value to fragment.openUrl, with
 * consentUrls.privacy as the second argument; all other actions get default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class PrivacyLinkAccessibilityDelegate(
    private val fragment: TvConsentFragment
) : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean =
        when (action) {
            AccessibilityNodeInfoCompat.ACTION_CLICK -> {
                // The value is null when consentJson or its "urls" object is missing, and "" when
                // only the "privacy" key is missing.
                val privacyUrl = fragment.consentJson?.optJSONObject("urls")?.optString("privacy")
                val fallbackUrl = fragment.consentUrls?.privacy
                fragment.openUrl(privacyUrl, fallbackUrl)
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
}
