/*
 * Hosts a VendorDetailFragment for vendor 755 with a default UIProperty and a ConsentUrls whose
 * first value is the domains title. It feeds disclosure JSON straight to onDisclosureFetched. The
 * tests check that each disclosure becomes a row. They also check that the domains title and list
 * are filled when the JSON has a domains array, and that the title is hidden and the adapter left
 * unset when it does not.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A fetched disclosure fills the vendor detail's disclosures and domains lists. */
@RunWith(RobolectricTestRunner::class)
class VendorDetailsRendererTest {
    private fun host(): VendorDetailFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The ConsentUrls value "Domains used" is the text the domains title is expected to show.
        val fragment = VendorDetailFragment(JSONObject("""{"id":"755","name":"Ad vendor"}"""), UIProperty(), "Storage",
            ConsentUrls("Domains used"))
        // commitNow adds the fragment synchronously, so its views exist before onDisclosureFetched
        // is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun disclosuresAndDomainsAreListed() {
        val fragment = host()
        // Two disclosures and one domain give adapter counts of 2 and 1.
        fragment.onDisclosureFetched(JSONObject("""{"disclosures":[
            {"identifier":"uid","type":"cookie","maxAgeSeconds":86400},{"identifier":"ls_key","type":"web"}],
            "domains":[{"domain":"ads.example","use":"ad delivery"}]}"""))
        assertEquals(View.VISIBLE, fragment.disclosureLyt.visibility)
        assertEquals(View.VISIBLE, fragment.disclosureLabel.visibility)
        assertEquals(2, fragment.disclosureRv.adapter!!.itemCount)
        assertEquals("Domains used", fragment.domainUsedTitle.text.toString())
        assertEquals(1, fragment.domainUsedRv.adapter!!.itemCount)
    }

    @Test
    fun noDomainsHidesTheirTitle() {
        val fragment = host()
        // No domains key: the title is GONE and no adapter is set on the domains list, so it reads
        // null.
        fragment.onDisclosureFetched(JSONObject("""{"disclosures":[{"identifier":"uid","type":"cookie"}]}"""))
        assertEquals(1, fragment.disclosureRv.adapter!!.itemCount)
        assertEquals(View.GONE, fragment.domainUsedTitle.visibility)
        assertNull(fragment.domainUsedRv.adapter)
    }
}
