/*
 * Wraps the fragment's showPC call as a ComposeFactory action that callbacks can run later.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import callback.ComposeFactory

internal class ShowPcAction(
    private val fragment: BannerFragment,
) : ComposeFactory {
    override fun invoke() {
        fragment.showPC()
    }
}
