/*
 * Acts as a (Boolean) -> Unit callback, writing each received value to isChecked of the fragment's
 * content switchButton.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

/**
 * Sets the checked state of the fragment's switch.
 */
internal class SwitchCheckedSetter(
    private val fragment: ConsentTabFragment
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.binding.content.switchButton.isChecked = checked
    }
}
