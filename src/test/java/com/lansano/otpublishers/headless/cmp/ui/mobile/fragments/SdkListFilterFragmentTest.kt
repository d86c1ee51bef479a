/*
 * Shows the SDK-list filter sheet with stored preference-centre text and groups, a starting
 * selection and a listener that records every apply call in applied. The first test checks that
 * the rows mirror the selection and that checking a row adds it. It then checks that apply reports
 * the list with isEmpty false and dismisses the sheet. The second test checks that clearing the
 * only selection reports an empty list with true. It also checks that the close button points
 * selectedFilterItems at the very allFilterItems list and does not call the listener.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.pelvador.membermobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The SDK-list filter sheet shows the stored groups and hands the chosen ones to its listener. */
@RunWith(RobolectricTestRunner::class)
class SdkListFilterFragmentTest {
    /**
     * Each entry is a copy of the reported filters with the isEmpty flag. toList copies the list,
     * so later changes to the fragment's list do not alter what was recorded.
     */
    private val applied = mutableListOf<Pair<List<Any>, Boolean>>()

    private fun show(selected: MutableList<Any>): Pair<FragmentActivity, SdkListFilterFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        // The third group has no groupId, and the sheet shows only two rows, so that group is left
        // out of the list.
        activity.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE).edit()
            .putString("OT_CMP_PC_DATA", """{"PcTextColor":"#333333","PCenterApplyFiltersText":"Apply",
                "PCenterCancelFiltersText":"Cancel","FilterUI":{"filterTitle":"Filter by category","backgroundColor":"#FAFAFA"}}""")
            .putString("OT_CMP_PC_GROUPS", """[{"groupId":"C0001","groupName":"Strictly necessary"},
                {"groupId":"C0002","groupName":"Performance"},{"groupName":"no id"}]""").commit()
        val fragment = SdkListFilterFragment()
        fragment.sdk = OTPublishersHeadlessSDK(activity)
        fragment.filterListener = object : SdkListFilterFragment.OnFilterApplyListener {
            override fun onFilterApplied(filters: List<Any>, isEmpty: Boolean) {
                applied.add(filters.toList() to isEmpty)
            }
        }
        // A mutable list, because checking and unchecking rows edits the selection.
        fragment.selectedFilterItems = selected
        // The full set of group ids, which the close button makes the selection.
        fragment.allFilterItems = mutableListOf("C0001", "C0002")
        fragment.show(activity.supportFragmentManager, "OT_SDK_FILTER")
        ShadowLooper.idleMainLooper()
        // The list is laid out after show so rows have holders.
        fragment.filterRecyclerView.measure(0, 0); fragment.filterRecyclerView.layout(0, 0, 1000, 1000)
        return activity to fragment
    }

    private fun row(fragment: SdkListFilterFragment, position: Int) =
        fragment.filterRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView as CheckBox

    @Test
    fun showsStoredGroupsAndAppliesTheSelection() {
        // C0001 starts selected, so row 0 is checked and row 1 is not.
        val (activity, fragment) = show(mutableListOf("C0001"))
        assertEquals("Filter by category", fragment.titleText.text.toString())
        assertEquals("Apply", fragment.applyButton.text.toString())
        assertEquals("Cancel", fragment.closeButton.contentDescription)
        assertEquals(Color.parseColor("#FAFAFA"), (fragment.backgroundLayout.background as ColorDrawable).color)
        assertEquals(2, fragment.filterAdapter.itemCount)
        assertEquals("Performance", row(fragment, 1).text.toString())
        assertTrue(row(fragment, 0).isChecked)
        assertFalse(row(fragment, 1).isChecked)

        row(fragment, 1).performClick()
        fragment.applyButton.performClick()
        ShadowLooper.idleMainLooper()
        // After Performance is checked, a single call reports [C0001, C0002] with isEmpty false.
        assertEquals(listOf(listOf<Any>("C0001", "C0002") to false), applied)
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_SDK_FILTER"))
    }

    @Test
    fun emptySelectionIsReportedAndCloseKeepsTheFullList() {
        val (_, fragment) = show(mutableListOf("C0001"))
        // Unchecking the only selected group empties the selection.
        row(fragment, 0).performClick()
        fragment.applyButton.performClick()
        // An empty selection is still reported, with isEmpty true.
        assertEquals(listOf(emptyList<Any>() to true), applied)

        // A second sheet in a new activity. applied still holds the first call, which is why its
        // size is later checked as 1.
        val (activity, other) = show(mutableListOf("C0002"))
        // Checks C0001 alongside the preselected C0002 before closing.
        row(other, 0).performClick()
        other.findViewById(R.id.close_button).performClick()
        ShadowLooper.idleMainLooper()
        // assertSame checks identity: after close, the selection is the same list object as
        // allFilterItems.
        assertSame(other.allFilterItems, other.selectedFilterItems)
        // Close adds no entry to applied.
        assertEquals(1, applied.size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("OT_SDK_FILTER"))
    }

    /**
     * Resolves ids within the sheet's own root view.
     */
    private fun SdkListFilterFragment.findViewById(id: Int) = requireView().findViewById<android.view.View>(id)
}
