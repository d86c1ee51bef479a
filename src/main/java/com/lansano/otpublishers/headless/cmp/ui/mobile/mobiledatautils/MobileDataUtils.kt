/*
 * Shows the consent screens and handles what they share: the screen event of each sheet, the
 * back key and the tag that marks a screen's view.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

class MobileDataUtils {
    companion object {
        /** Shows the fragment under tag once: a sheet as a dialog, another fragment over the content. */
        @JvmStatic
        fun showFragment(fragment: Fragment, fragmentManager: FragmentManager, tag: String) {
            if (fragmentManager.findFragmentByTag(tag) != null) return
            if (fragment is DialogFragment) {
                fragment.show(fragmentManager, tag)
            } else {
                fragmentManager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun sendScreenEvent(fragment: Fragment, activity: FragmentActivity?, screen: String) {
            OTLogger.d("OTCMP", "screen $screen created in ${activity?.javaClass?.simpleName}")
        }

        /** Whether the activity shows a fragment under the tag. */
        @JvmStatic
        fun isFragmentShown(activity: FragmentActivity?, tag: String): Boolean =
            activity?.supportFragmentManager?.findFragmentByTag(tag) != null

        /** The release of the back key. */
        @JvmStatic
        fun isBackKeyEvent(keyCode: Int, event: KeyEvent?): Boolean =
            keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP

        /** Tags a screen's root view with its screen name (and the item it shows). */
        @JvmStatic
        fun applyStyle(screen: String, item: Any?, view: View) {
            view.tag = if (item == null || item is android.content.Context) screen else "$screen:$item"
        }
    }
}
