/*
 * Makes a view report to accessibility services as a checkable CheckBox whose checked state is the
 * fixed value given at construction; showing a new state needs a new delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CheckBoxAccessibilityDelegate(@JvmField val checked: Boolean) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isCheckable = true
        info.isChecked = checked
        info.className = "android.widget.CheckBox"
    }
}
