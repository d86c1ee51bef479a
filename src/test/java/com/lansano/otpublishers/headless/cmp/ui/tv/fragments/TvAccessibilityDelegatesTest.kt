/*
 * Hosts TV consent and vendor-list fragments in a Robolectric activity and drives their views with
 * accessibility actions instead of clicks. The shadow AccessibilityManager turns the screen reader
 * on or off, and that state decides whether a checkbox action marks the box as touched. The shadow
 * activity's next started activity shows which link, if any, was opened. The vendor list's
 * continue action is checked against the SDK store and the fragment manager.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The accessibility delegates of the TV consent panel and vendor list, through their host fragments. */
@RunWith(RobolectricTestRunner::class)
class TvAccessibilityDelegatesTest {
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own activity.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <F : Fragment> host(fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Sets the enabled flag on the shadow AccessibilityManager.
     */
    private fun screenReader(on: Boolean) =
        shadowOf(activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).setEnabled(on)

    @Test
    fun checkboxDelegatesReadAsCheckboxesAndToggleOnAScreenReaderClick() {
        screenReader(true)
        val fragment = host(TvConsentFragment())
        // The delegate makes the view report itself as a checkable CheckBox, unchecked at first.
        val info = fragment.consentCheckbox.createAccessibilityNodeInfo()
        assertEquals("android.widget.CheckBox", info.className)
        assertTrue(info.isCheckable)
        assertFalse(info.isChecked)
        // ACTION_CLICK returns true, checks the box and marks it as touched.
        assertTrue(fragment.consentCheckbox.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertTrue(fragment.consentCheckbox.isChecked && fragment.consentCheckboxTouched)
        assertTrue(fragment.legIntCheckbox.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertTrue(fragment.legIntCheckbox.isChecked && fragment.legIntCheckboxTouched)
        // After the actions above, the consent checkbox is never touched while unchecked.
        assertFalse(fragment.consentCheckboxTouched && !fragment.consentCheckbox.isChecked)
    }

    @Test
    fun checkboxClickWithTheScreenReaderOffIsNotRecordedAsTouched() {
        screenReader(false)
        val fragment = host(TvConsentFragment())
        // With the screen reader off, the same action does not mark the box as touched.
        fragment.legIntCheckbox.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        assertFalse(fragment.legIntCheckboxTouched)
    }

    @Test
    fun linkDelegatesOpenTheConsentLinksOrTheirFallbacks() {
        val fragment = host(TvConsentFragment())
        // The privacy URL in consentJson is opened in place of the fallback. No
        // legitimate-interest claim URL is in the JSON, so the claim link uses the ConsentUrls
        // value.
        fragment.consentJson = JSONObject("""{"urls":{"privacy":"https://vendor.example/privacy"}}""")
        fragment.consentUrls = ConsentUrls(null, "https://fallback.example/privacy", "https://fallback.example/claim")
        assertTrue(fragment.privacyLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        assertEquals("https://vendor.example/privacy", shadowOf(activity).nextStartedActivity.dataString)
        fragment.legIntClaimLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        assertEquals("https://fallback.example/claim", shadowOf(activity).nextStartedActivity.dataString)
        // With no ConsentUrls and no claim URL in the JSON, the claim link starts nothing.
        fragment.consentUrls = null
        fragment.legIntClaimLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        assertNull(shadowOf(activity).nextStartedActivity)
        // with no browser on the device the link opens nothing
        shadowOf(activity.application).checkActivities(true)
        fragment.privacyLink.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun vendorListContinueSavesTheConsentAndClosesTheList() {
        // A plain Fragment is added first to stand for one of the app's screens.
        val appScreen = host(Fragment())
        val fragment = host(VendorListFragment())
        // The continue action returns true and stores the consent.
        assertTrue(fragment.continueButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
        ShadowLooper.idleMainLooper()
        val stored = activity.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE,
        )
        // Only the key's presence is checked, not its value.
        assertTrue(stored.contains("OT_CMP_LAST_CONSENTED_DATE"))
        // Continue removes the vendor list but leaves the earlier fragment added.
        assertFalse(fragment.isAdded)
        // the app's own screens stay
        assertTrue(appScreen.isAdded)
    }
}
