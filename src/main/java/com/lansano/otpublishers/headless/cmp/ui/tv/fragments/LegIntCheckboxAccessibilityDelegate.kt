/*
 * Makes the host view read as a checkbox to accessibility services, with its checked state taken
 * from fragment.legIntCheckbox each time node info is built. An accessibility click flips that
 * checkbox and records the touch in the fragment. The click is handled only when hostContext
 * exists and accessibility is active.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils

class LegIntCheckboxAccessibilityDelegate(
    private val fragment: TvConsentFragment
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        info.className = "android.widget.CheckBox"
        info.isChecked = fragment.legIntCheckbox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean =
        when {
            // A null hostContext gives null, which is not true, so the action falls to super; any
            // non-click action also falls to super.
            fragment.hostContext?.let { ctx ->
                AccessibilityUtils.isAccessibilityEnabled(
                    ctx
                ) && action == AccessibilityNodeInfo.ACTION_CLICK
            } == true -> {
                // Marks the legitimate-interest box as touched before flipping it, so the fragment
                // can tell the change came from the user.
                fragment.legIntCheckboxTouched = true
                fragment.legIntCheckbox.isChecked = !fragment.legIntCheckbox.isChecked
                true
            }

            else -> super.performAccessibilityAction(host, action, args)
        }
}
