/*
 * The TV vendor list: it holds the filter its filter panel applies (purposes and vendor type) and
 * a continue-without-accepting button.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.helper.BannerUiHelper
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorListUiProperties
import org.json.JSONObject

class VendorListFragment : Fragment() {
    var ottConfig: OTConfiguration? = null
    var uiConfig: VendorListUiProperties? = null
    var vendorConfig: JSONObject? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var continueButton: Button
    /** Purpose id to name. */
    var filters: Map<String, String> = emptyMap()
    /**
     * Stays "IAB" until applyFilters sets another type.
     */
    var vendorType = "IAB"

    /**
     * The fragment's whole view is this one button. The click reads activity, ottConfig, uiConfig
     * and vendorConfig when it fires, so values the host sets after creation are used, and
     * activity is null once the fragment is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        continueButton = Button(requireContext()).apply {
            setAccessibilityDelegate(VendorListContinueAccessibilityDelegate(this@VendorListFragment))
            setOnClickListener {
                BannerUiHelper.handleContinue(activity, ottConfig, uiConfig, "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING", vendorConfig)
            }
        }
        return continueButton
    }

    fun applyFilters(filters: MutableMap<String, String>, vendorType: String) {
        // Copies the caller's mutable map into a new HashMap, so later edits to that map do not
        // change the filter held here.
        this.filters = HashMap(filters)
        this.vendorType = vendorType
    }
}
