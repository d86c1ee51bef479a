/*
 * Reacts to consent tab changes. It paints the selected tab's background with the tint colour,
 * clears the unselected one, and switches the fragment's content by the tab's tag.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.lansano.otpublishers.headless.DrawableRes
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData

internal class TabSelectionListener(
    private val fragment: ConsentTabFragment,
    private val consentData: VendorData,
    private val tintColor: Int,
    private val tabContainer: ViewGroup,
) : TabLayout.OnTabSelectedListener {

    private fun selectedTabFace(tab: TabLayout.Tab) {
        // When the fragment has no context, for example after it is detached, this returns without
        // touching the tab.
        val face = ContextCompat.getDrawable(
            fragment.context ?: return,
            DrawableRes.tabBackground,
        )?.mutate()
        // mutate() gives this drawable its own state, so tinting it does not recolour other
        // drawables loaded from the same resource.
        face?.setTint(tintColor)
        // Assumes the container's child order matches tab positions.
        tabContainer.getChildAt(tab.position).background = face
    }

    private fun unSelectedTabFace(tab: TabLayout.Tab) {
        val face = ContextCompat.getDrawable(
            fragment.context ?: return,
            DrawableRes.tabBackground,
        )?.mutate()
        face?.setTint(Color.TRANSPARENT)
        tabContainer.getChildAt(tab.position).background = face
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedTabFace(tab)
        // Tags must be the Ints 0, 1 or 2; any other tag only repaints the tab.
        when (tab.tag) {
            0 -> fragment.showPurposesTab(consentData)
            1 -> fragment.showVendorsTab()
            2 -> fragment.showLegitTab(consentData)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        unSelectedTabFace(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
