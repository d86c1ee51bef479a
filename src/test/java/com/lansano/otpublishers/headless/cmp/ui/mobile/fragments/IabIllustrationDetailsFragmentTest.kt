/*
 * Opens the IAB illustration details sheet under Robolectric. The SDK store holds vendor data, and
 * a group JSON holds a name and two illustrations. The test checks the title, group name,
 * background, back-button description and list rows, then checks that the back button dismisses
 * the sheet. The colours come from two places. The title colour comes from the category's
 * FragmentUiProperties. The background and row colours come from the stored IllustrationsUI block.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.TextProperty
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The IAB illustrations sheet lists a group's illustrations styled from the stored vendor data. */
@RunWith(RobolectricTestRunner::class)
class IabIllustrationDetailsFragmentTest {
    @Test
    fun listsIllustrationsWithStoredStyleAndClosesOnBack() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        // The theme is set before setup() so the sheet's Material widgets inflate under a
        // MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // Written after setup but before show, so the IllustrationsUI values are in the store when
        // the sheet builds its views.
        activity.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().putString("OT_CMP_VENDOR_DATA", """{"IllustrationsUI":{"backgroundColor":"#112233",
                "descriptionColor":"#445566","backButton":{"color":"#FFFFFF","contentDescription":"Back"}}}""").commit()
        // groupName fills the group-name view, and each entry of iabIllustrations becomes one list
        // row.
        val group = JSONObject("""{"groupName":"Use limited data to select advertising",
            "iabIllustrations":["A car maker promotes its cars on a news site.","An ad is shown on a sports site."]}""")
        // The title text "Illustrations" and colour "#010203" come from this category, not from
        // the stored vendor data.
        val category = ConsentCategoryModel("IABV2_2", "Illustrations", fragmentUiProperties = FragmentUiProperties(TextProperty("#010203")))
        val fragment = IabIllustrationDetailsFragment.IabIllustrationDetailsFragmentFactory.newInstance(null, group, category)
        // The SDK instance is handed over before show, while the sheet is not yet created.
        fragment.setOTPublishersHeadlessSDK(OTPublishersHeadlessSDK(activity))
        // show commits asynchronously, so the looper is idled before any view is read.
        fragment.show(activity.supportFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
        ShadowLooper.idleMainLooper()

        val view = fragment.requireView()
        val title = view.findViewById<TextView>(IdRes.iab_illustration_title)
        assertEquals("Illustrations", title.text.toString())
        assertEquals(Color.parseColor("#010203"), title.currentTextColor)
        assertEquals("Use limited data to select advertising", view.findViewById<TextView>(IdRes.iab_illustration_group_name).text.toString())
        assertEquals(Color.parseColor("#112233"), (view.findViewById<android.view.View>(IdRes.vendor_detail_content).background as ColorDrawable).color)
        assertEquals("Back", view.findViewById<android.view.View>(IdRes.illustration_detail_back).contentDescription)
        val list = view.findViewById<RecyclerView>(IdRes.illustration_details)
        // The list is laid out so position 0 has a holder.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("A car maker promotes its cars on a news site.", first.text.toString())
        // Rows take descriptionColor "#445566" from IllustrationsUI.
        assertEquals(Color.parseColor("#445566"), first.currentTextColor)

        // The back button dismisses the sheet; idling runs the removal, after which the tag finds
        // nothing.
        view.findViewById<android.view.View>(IdRes.illustration_detail_back).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG"))
    }
}
