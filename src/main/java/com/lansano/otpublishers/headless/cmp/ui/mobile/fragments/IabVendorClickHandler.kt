/*
 * Opens vendor details in the consent tab fragment for a clicked vendor id, passing the "iab"
 * type.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

internal class IabVendorClickHandler(
    private val fragment: ConsentTabFragment,
) : (String) -> Unit {
    override fun invoke(vendorId: String) {
        fragment.openVendorDetails(vendorId, "iab")
    }
}
