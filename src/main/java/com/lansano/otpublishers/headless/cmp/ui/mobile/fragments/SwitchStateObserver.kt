/*
 * Mirrors an observed boolean onto the checked state of the fragment's consent switch.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

internal class SwitchStateObserver(
    private val fragment: VendorConsentFragment,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.binding.content.consentSwitch.isChecked = enabled
    }
}
