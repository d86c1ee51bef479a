/*
 * Hosts the SDK's banner, vendor-consent and consent-tab fragments in Robolectric activities whose
 * shared-preferences store is seeded with JSON, then drives them with clicks and long clicks. The
 * banner reads its own data when it is added, and it looks up the preference-centre data when its
 * settings button is clicked. The vendor screens write each switch flip straight to
 * OT_CMP_CONSENT_STATUS_MAP, and the tests read it back from that store. Helpers give each test a
 * Material-themed activity and add a fragment synchronously. They also lay out a list before
 * fetching a row's switch.
 */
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
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The banner, vendor-consent and consent-tab screens run through their glue classes. */
@RunWith(RobolectricTestRunner::class)
class ConsentHostsTest {
    /**
     * The theme goes on the not-yet-created activity; setup() then runs create, start and resume.
     */
    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    /**
     * commitNow adds the fragment synchronously, so its binding and views exist when host returns.
     */
    private fun <F : Fragment> FragmentActivity.host(fragment: F): F {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * The SDK's preferences file, shared by the fragments and the assertions.
     */
    private fun store(context: Context) =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)

    /**
     * The list is laid out on every call so holders exist after a click rebinds it. The cast
     * expects each row's item view to be a SwitchCompat.
     */
    private fun RecyclerView.row(position: Int): SwitchCompat {
        measure(0, 0); layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView as SwitchCompat
    }

    @Test
    fun bannerShowsStoredDataAndOpensThePreferenceCentreOrFallsBack() {
        val activity = activity()
        // With layoutStyle "one_third", the scroll content is expected to carry a RelativeLayout
        // BELOW rule that points at the title layout.
        store(activity).edit().putString("OT_CMP_BANNER_DATA",
            """{"layoutStyle":"one_third","title":"We value your privacy","description":"We use cookies.","settingsButtonText":"Manage"}""").commit()
        val banner = activity.host(BannerFragment())
        assertEquals("We value your privacy", banner.binding.content.title.text.toString())
        assertEquals("Manage", banner.binding.content.settingsButton.text.toString())
        assertEquals(banner.binding.content.titleLayout.id,
            (banner.binding.content.scrollContent.layoutParams as android.widget.RelativeLayout.LayoutParams).getRule(android.widget.RelativeLayout.BELOW))

        // without preference-centre data the banner stays and shows its fallback
        banner.binding.content.settingsButton.performClick()
        // No OT_CMP_PC_DATA is stored yet, so the click keeps the banner visible and swaps in the
        // fallback description.
        assertEquals(View.VISIBLE, banner.binding.container.visibility)
        assertEquals("Privacy settings are not available right now.", banner.binding.content.description.text.toString())

        // Even an empty JSON object counts as stored preference-centre data. The next click hides
        // the banner and shows the preference centre under OT_UC_PURPOSES.
        store(activity).edit().putString("OT_CMP_PC_DATA", "{}").commit()
        banner.binding.content.settingsButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, banner.binding.container.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("OT_UC_PURPOSES") is PreferenceCenterFragment)
    }

    // Two stored vendor lists: the banner's vendors button lists them, with the switches from the stored consent.
    private val vendorSets = listOf(
        Triple("""{"title":"Vendors","vendors":[{"id":"v1","name":"Ad network","groupId":"C0004"},{"id":"v2","name":"Analytics","groupId":"C0002"}]}""",
            """{"v1":1,"v2":0}""", "F5F5F5"),
        Triple("""{"title":"Partners","vendors":[{"id":"p7","name":"Maps"},{"id":"p8","name":"Video","groupId":"C0003"},{"id":"p9","name":"Chat"}]}""",
            """{"p7":0,"p8":1,"p9":1}""", "#202020"),
    )

    @Test
    fun bannersVendorListShowsTheStoredVendorsAndFlipsGoToTheStoreAndTheAllSwitch() {
        // Each set gets a fresh activity and store. The backgrounds are "F5F5F5" without a "#" and
        // "#202020" with one.
        for ((vendorData, consent, background) in vendorSets) {
            val activity = activity()
            // The banner data has no layoutStyle, so the default stacked arrangement is checked.
            store(activity).edit().putString("OT_CMP_BANNER_DATA", """{"title":"Privacy","backgroundColor":"$background"}""")
                .putString("OT_CMP_PC_DATA", "{}").putString("OT_CMP_VENDOR_DATA", vendorData)
                .putString("OT_CMP_CONSENT_STATUS_MAP", consent).commit()
            val banner = activity.host(BannerFragment())
            // without a layout style: the title, the description and the buttons one below another
            ShadowLooper.idleMainLooper()
            with(banner.binding.content) {
                // title has a positive bottom, the scroll content starts at or below it, and the
                // buttons start at or below the scroll content.
                assertTrue(titleLayout.bottom > 0 && scrollContent.top >= titleLayout.bottom && buttonLayout.top >= scrollContent.bottom)
            }
            // a colour with or without its "#"
            assertEquals(android.graphics.Color.parseColor("#" + background.removePrefix("#")),
                (banner.binding.container.background as android.graphics.drawable.ColorDrawable).color)
            banner.binding.content.vendorsButton.performClick()
            ShadowLooper.idleMainLooper()
            // OT_VENDOR_LIST is the tag the vendors button shows the list under.
            val fragment = activity.supportFragmentManager.findFragmentByTag("OT_VENDOR_LIST") as VendorConsentFragment
            val vendors = JSONObject(vendorData).getJSONArray("vendors")
            val stored = JSONObject(consent)
            // The header is the stored title plus the vendor count: "Vendors (2)" for the first
            // set and "Partners (3)" for the second.
            assertEquals("${JSONObject(vendorData).getString("title")} (${vendors.length()})", fragment.binding.content.header.text.toString())
            val list = fragment.binding.content.vendorRecycler
            val ids = (0 until vendors.length()).map { vendors.getJSONObject(it).getString("id") }
            ids.forEachIndexed { i, id ->
                assertEquals(vendors.getJSONObject(i).getString("name"), list.row(i).text.toString())
                // A switch is on exactly when the stored value for that vendor id is 1.
                assertEquals(stored.getInt(id) == 1, list.row(i).isChecked)
            }
            // The all-vendors switch starts off because each set stores at least one vendor as 0.
            assertFalse(fragment.binding.content.consentSwitch.isChecked)

            // turning on the one vendor that is off turns the all-vendors switch on and is stored
            val off = ids.indexOfFirst { stored.getInt(it) == 0 }
            // off is v2 (index 1) in the first set and p7 (index 0) in the second. Each set has a
            // single 0, so turning it on leaves every vendor on.
            list.row(off).performClick()
            assertTrue(fragment.binding.content.consentSwitch.isChecked)
            // The flip is stored at once, with no save step.
            assertEquals(1, JSONObject(store(activity).getString("OT_CMP_CONSENT_STATUS_MAP", null)!!).getInt(ids[off]))
            // v2 has groupId C0002, so groupVendors["C0002"] must be ["v2"]. p7 has no groupId, so
            // optString returns "" and the check is skipped.
            vendors.getJSONObject(off).optString("groupId").takeIf { it.isNotEmpty() }?.let {
                assertEquals(listOf(ids[off]), fragment.viewModel.groupVendors[it])
            }
            // Turning the same vendor back off turns the all-vendors switch off again.
            list.row(off).performClick()
            assertFalse(fragment.binding.content.consentSwitch.isChecked)

            // Replacing the LiveData list with one vendor must also change the header count, to
            // "Vendors (1)" or "Partners (1)".
            fragment.viewModel.vendors.value = listOf(VendorData("v1", "Ad network", false))
            // the list adapter diffs on a background thread and posts the result to the main looper
            for (i in 0 until 100) {
                // This waits at most about a second. If the count never reaches 1, the header
                // assertion below fails.
                if (list.adapter!!.itemCount == 1) break
                Thread.sleep(10); ShadowLooper.idleMainLooper()
            }
            assertEquals("${JSONObject(vendorData).getString("title")} (1)", fragment.binding.content.header.text.toString())
        }
    }

    @Test
    fun consentTabsSwitchContentVendorFlipsAreStoredAndAVendorsDetailShowsItsDisclosures() {
        // without and with the stored vendor data's detail UI
        for (detailUi in listOf(null, """{"VendorDetailsUI":{"backgroundColor":"#123456","textColor":"#654321"}}""")) {
            // First pass: no vendor data is stored. Second pass: the vendor data holds only a
            // VendorDetailsUI block.
            val activity = activity()
            detailUi?.let { store(activity).edit().putString("OT_CMP_VENDOR_DATA", it).commit() }
            // The category is C0004, named "Targeting", with consent true, so its switch starts
            // checked.
            val fragment = activity.host(ConsentTabFragment(VendorData("C0004", "Targeting", true), OTPublishersHeadlessSDK(activity)))
            assertTrue(fragment.binding.content.switchButton.isChecked)
            // Three lists: general vendors, Google vendors and IAB vendors, each with one entry.
            fragment.showVendorLists(listOf(VendorData("g1", "General vendor", false)), listOf(VendorData("go1", "Google vendor", false)),
                listOf(VendorData("755", "IAB vendor", true)))

            // The tab at index 1 shows all three vendors in one list; the click below shows that
            // row 1 is go1.
            fragment.binding.tabs.getTabAt(1)!!.select()
            val list = fragment.binding.content.list
            assertEquals(3, list.adapter!!.itemCount)
            list.row(1).performClick()
            // go1 started false and is stored as 1 after the click.
            assertEquals(1, JSONObject(store(activity).getString("OT_CMP_CONSENT_STATUS_MAP", null)!!).getInt("go1"))
            // A long click on row 2 opens a VendorDetailFragment; idling the looper runs that
            // transaction.
            list.row(2).performLongClick()
            ShadowLooper.idleMainLooper()
            val detail = activity.supportFragmentManager.fragments.filterIsInstance<VendorDetailFragment>().single()
            // Without stored detail UI the background is "#FFFFFF"; with it, the stored "#123456".
            assertEquals(if (detailUi == null) "#FFFFFF" else "#123456", detail.getUiProperty()!!.backgroundColor)
            // The disclosure JSON is handed straight to onDisclosureFetched; one disclosure makes
            // the section visible with one row.
            detail.onDisclosureFetched(JSONObject("""{"disclosures":[{"identifier":"cookie_a","type":"Cookie"}]}"""))
            assertEquals(View.VISIBLE, detail.disclosureLyt.visibility)
            assertEquals(1, detail.disclosureRv.adapter!!.itemCount)

            fragment.binding.tabs.getTabAt(2)!!.select()
            // The tab at index 2 shows the category name followed by ": legitimate interest".
            assertEquals("Targeting: legitimate interest", fragment.binding.content.text.text.toString())
        }
    }
}
