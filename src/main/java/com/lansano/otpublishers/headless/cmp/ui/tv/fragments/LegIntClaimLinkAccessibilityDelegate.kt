/*
 * Opens the legitimate-interest claim link when an accessibility service clicks the host view. It
 * passes the fragment's "urls.legIntClaim" JSON value to fragment.openUrl, with
 * consentUrls.legIntClaim as the second argument; other actions get default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class LegIntClaimLinkAccessibilityDelegate(
    private val fragment: TvConsentFragment
) : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean =
        when (action) {
            AccessibilityNodeInfoCompat.ACTION_CLICK -> {
                // The value is null when consentJson or "urls" is missing, and "" when only the
                // "legIntClaim" key is missing.
                val legIntUrl = fragment.consentJson?.optJSONObject("urls")?.optString("legIntClaim")
                val fallbackUrl = fragment.consentUrls?.legIntClaim
                fragment.openUrl(legIntUrl, fallbackUrl)
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
}
