package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PreferenceCenterFragment
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** L4: the banner, vendor-consent and consent-tab screens run through their glue classes. */
@RunWith(RobolectricTestRunner::class)
class ConsentHostsTest {
    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun <F : Fragment> FragmentActivity.host(fragment: F): F {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun store(context: Context) =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)

    private fun RecyclerView.row(position: Int): SwitchCompat {
        measure(0, 0); layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView as SwitchCompat
    }

    @Test
    fun bannerShowsStoredDataAndOpensThePreferenceCentreOrFallsBack() {
        val activity = activity()
        store(activity).edit().putString("OT_CMP_BANNER_DATA",
            """{"layoutStyle":"one_third","title":"We value your privacy","description":"We use cookies.","settingsButtonText":"Manage"}""").commit()
        val banner = activity.host(BannerFragment())
        assertEquals("We value your privacy", banner.binding.content.title.text.toString())
        assertEquals("Manage", banner.binding.content.settingsButton.text.toString())
        assertEquals(banner.binding.content.titleLayout.id,
            (banner.binding.content.scrollContent.layoutParams as android.widget.RelativeLayout.LayoutParams).getRule(android.widget.RelativeLayout.BELOW))

        // without preference-centre data the banner stays and shows its fallback
        banner.binding.content.settingsButton.performClick()
        assertEquals(View.VISIBLE, banner.binding.container.visibility)
        assertEquals("Privacy settings are not available right now.", banner.binding.content.description.text.toString())

        store(activity).edit().putString("OT_CMP_PC_DATA", "{}").commit()
        banner.binding.content.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, banner.binding.container.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") is PreferenceCenterFragment)
    }

    @Test
    fun vendorListFlipGoesToTheSdkAndTheAllSwitch() {
        val activity = activity()
        val fragment = activity.host(VendorConsentFragment())
        fragment.viewModel.sdk = OTPublishersHeadlessSDK(activity)
        fragment.viewModel.vendorListData.value = VendorListData("Vendors", listOf(
            VendorData("v1", "Ad network", true, "C0004"), VendorData("v2", "Analytics", false, "C0002")))
        assertEquals("Vendors (2)", fragment.binding.content.header.text.toString())
        assertFalse(fragment.binding.content.consentSwitch.isChecked)
        val list = fragment.binding.content.vendorRecycler

        list.row(1).performClick()
        assertTrue(fragment.binding.content.consentSwitch.isChecked)
        assertEquals(listOf("v2"), fragment.viewModel.groupVendors["C0002"])
        assertEquals(1, JSONObject(store(activity).getString("OT_CMP_CONSENT_STATUS_MAP", null)!!).getInt("v2"))
        list.row(0).performClick()
        assertFalse(fragment.binding.content.consentSwitch.isChecked)

        fragment.viewModel.vendors.value = listOf(VendorData("v1", "Ad network", false))
        // the list adapter diffs on a background thread and posts the result to the main looper
        for (i in 0 until 100) {
            if (list.adapter!!.itemCount == 1) break
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        assertEquals("Vendors (1)", fragment.binding.content.header.text.toString())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun consentTabsSwitchContentAndVendorFlipsReachTheSdk() {
        val activity = activity()
        val sdk = OTPublishersHeadlessSDK(activity)
        val fragment = activity.host(ConsentTabFragment(VendorData("C0004", "Targeting", true), sdk))
        assertTrue(fragment.binding.content.switchButton.isChecked)
        fragment.showVendorLists(listOf(VendorData("g1", "General vendor", false)), listOf(VendorData("go1", "Google vendor", false)),
            listOf(VendorData("755", "IAB vendor", true)))

        fragment.binding.tabs.getTabAt(1)!!.select()
        val list = fragment.binding.content.list
        assertEquals(3, list.adapter!!.itemCount)
        list.row(1).performClick()
        list.row(2).performLongClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.any { it is VendorDetailFragment })
        fragment.binding.tabs.getTabAt(2)!!.select()
        assertEquals("Targeting: legitimate interest", fragment.binding.content.text.text.toString())

        sdk.saveConsent("Consent tab - Confirm")
        assertEquals(1, JSONObject(store(activity).getString("OT_CMP_CONSENT_STATUS_MAP", null)!!).getInt("go1"))
    }
}
