/*
 * Submits new vendor lists to the consent fragment's current adapter. Lists that arrive before
 * DataModelObserver sets one are silently dropped.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData

internal class AdapterListUpdater(
    private val fragment: VendorConsentFragment,
) : (List<VendorData>) -> Unit {
    override fun invoke(list: List<VendorData>) {
        fragment.adapter?.submitList(list)
    }
}
