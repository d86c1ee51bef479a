/*
 * Lets a deferred banner callback trigger the fragment's vendor list rendering through
 * ComposeFactory.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import callback.ComposeFactory

internal class RenderVendorListAction(
    private val fragment: BannerFragment,
) : ComposeFactory {
    override fun invoke() {
        fragment.renderVendorListFragment()
    }
}
