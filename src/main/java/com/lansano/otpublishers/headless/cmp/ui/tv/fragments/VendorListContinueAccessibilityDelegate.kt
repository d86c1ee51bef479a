/*
 * Handles an accessibility click on the vendor list's continue control by calling
 * BannerUiHelper.handleContinue and reporting the action as handled. The call receives the
 * fragment's activity, ottConfig, uiConfig and vendorConfig together with the
 * "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING" string. Other actions get default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper

class VendorListContinueAccessibilityDelegate(
    private val fragment: VendorListFragment
) : View.AccessibilityDelegate() {

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean =
        when (action) {
            AccessibilityNodeInfoCompat.ACTION_CLICK -> {
                // The fragment's configuration is read at click time, so the call uses whatever
                // the fragment holds when the click happens.
                BannerUiHelper.handleContinue(
                    fragment.activity,
                    fragment.ottConfig,
                    fragment.uiConfig,
                    "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING",
                    fragment.vendorConfig
                )
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
}
