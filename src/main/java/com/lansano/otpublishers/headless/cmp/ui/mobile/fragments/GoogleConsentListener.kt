/*
 * Forwards google vendor consent toggles to updateVendorConsent with the "google" type, mirroring
 * IabConsentListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

internal class GoogleConsentListener(
    private val fragment: ConsentTabFragment,
) : (String, Boolean) -> Unit {
    override fun invoke(id: String, consent: Boolean) {
        fragment.updateVendorConsent(id, consent, "google")
    }
}
