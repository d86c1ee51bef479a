/*
 * Forwards each emitted vendor list straight to the consent fragment's showVendors, acting as a
 * function-typed observer.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData

internal class VendorListObserver(
    private val fragment: VendorConsentFragment,
) : (List<VendorData>) -> Unit {
    override fun invoke(vendorList: List<VendorData>) {
        fragment.showVendors(vendorList)
    }
}
