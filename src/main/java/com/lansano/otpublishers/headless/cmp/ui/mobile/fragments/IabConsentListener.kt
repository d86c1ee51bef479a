/*
 * Forwards IAB vendor consent toggles to the fragment's updateVendorConsent, tagged with the "iab"
 * type.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

internal class IabConsentListener(
    private val fragment: ConsentTabFragment,
) : (String, Boolean) -> Unit {
    override fun invoke(id: String, consent: Boolean) {
        fragment.updateVendorConsent(id, consent, "iab")
    }
}
