/*
 * Forwards each received list to the fragment's googleVendorAdapter via submitList, serving as a
 * (List<Any>) -> Unit callback.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

/**
 * Updates the google vendor list.
 */
internal class GoogleVendorListUpdater(
    private val fragment: ConsentTabFragment
) : (List<Any>) -> Unit {
    override fun invoke(list: List<Any>) {
        fragment.googleVendorAdapter.submitList(list)
    }
}
