/*
 * Makes the host view read as a checkbox to accessibility services, with its checked state taken
 * from fragment.consentCheckbox each time node info is built. An accessibility click flips that
 * checkbox and records the touch in the fragment. The click is handled only when hostContext
 * exists and accessibility is active.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils

class ConsentCheckboxAccessibilityDelegate(
    private val fragment: TvConsentFragment
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        // The CheckBox class name and the checkable flag make screen readers announce the host as
        // a checkbox and speak its checked state.
        info.className = "android.widget.CheckBox"
        info.isChecked = fragment.consentCheckbox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean =
        when {
            // A null hostContext makes the let return null, which is not equal to true, so the
            // action falls through to default handling.
            fragment.hostContext?.let { ctx ->
                AccessibilityUtils.isAccessibilityEnabled(
                    ctx
                ) && action == AccessibilityNodeInfo.ACTION_CLICK
            } == true -> {
                // The touched flag is set before the toggle, so the fragment can tell that the
                // user changed the box.
                fragment.consentCheckboxTouched = true
                fragment.consentCheckbox.isChecked = !fragment.consentCheckbox.isChecked
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
}
