/*
 * Forwards each received list to the fragment's generalVendorAdapter via submitList, serving as a
 * (List<Any>) -> Unit callback.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

/**
 * Updates the general vendor list.
 */
internal class GeneralVendorListUpdater(
    private val fragment: ConsentTabFragment
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        fragment.generalVendorAdapter.submitList(list)
    }
}
