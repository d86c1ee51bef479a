/*
 * A vendor list with an all-vendors consent switch. The view model's vendor list data builds the
 * list (DataModelObserver), its vendors refresh it (VendorListObserver) and its consent state
 * sets the switch (SwitchStateObserver).
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.VendorListAdapter

/**
 * Shows a header, an all-vendors switch and a vendor list, all driven by the nested ViewModel's
 * LiveData. onViewCreated attaches three observers bound to the view's lifecycle, so values set
 * before the view exists are delivered once it starts. The header shows the title with a count,
 * and the switch is on only when every vendor has consented.
 */
class VendorConsentFragment : Fragment() {
    var adapter: VendorListAdapter? = null
    var themeColors: Int = Color.DKGRAY
    /**
     * A plain field created with the fragment, so it lives only as long as this fragment instance.
     * Callers fill it before adding the fragment.
     */
    val viewModel = ViewModel()
    lateinit var binding: Binding

    class Binding(context: Context) {
        val content = Content(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(content.header); addView(content.consentSwitch); addView(content.vendorRecycler)
        }
    }

    class Content(context: Context) {
        val header = TextView(context)
        val consentSwitch = SwitchCompat(context)
        val vendorRecycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    }

    /** The list's state: the SDK its choices go to, the vendors chosen since it opened and their groups. */
    class ViewModel {
        var showGroupHeader = false
        var isIabFlatMode = false
        var ouIsAndroid = true
        var sdk: OTPublishersHeadlessSDK? = null
        val pendingVendorIds = mutableListOf<String>()
        val groupVendors = mutableMapOf<String, MutableList<String>>()
        val consentState = MutableLiveData<Boolean>()
        val vendorListData = MutableLiveData<VendorListData>()
        val vendors = MutableLiveData<List<VendorData>>()

        /**
         * A linear search of the current data. It returns null when no data is set, when no vendor
         * has the id, or when the vendor has no group; with duplicate ids the first vendor wins.
         */
        fun groupIdFor(vendorId: String): String? = vendorListData.value?.vendors?.firstOrNull { it.id == vendorId }?.groupId

        /** Stores the choices made so far. */
        fun refreshConsent() {
            // Does nothing while sdk is null.
            sdk?.saveConsent("Vendor List - Toggle")
        }

        fun enableAll() {
            // Only sets the LiveData; the switch's observer reacts to it. The vendors themselves
            // are not changed here.
            consentState.value = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so each observer is removed when the view is destroyed and
        // re-added if the view is created again.
        viewModel.vendorListData.observe(viewLifecycleOwner, Observer(DataModelObserver(this)))
        viewModel.vendors.observe(viewLifecycleOwner, Observer(VendorListObserver(this)))
        viewModel.consentState.observe(viewLifecycleOwner, Observer(SwitchStateObserver(this)))
    }

    fun onVendorListReady(data: VendorListData) {
        // For example, three vendors with one off give false, and an empty list also gives false.
        viewModel.consentState.value = data.vendors.isNotEmpty() && data.vendors.all { it.consent }
    }

    fun updateListHeader(data: VendorListData) {
        // A null title becomes an empty string, so twelve vendors under the title Vendors read
        // "Vendors (12)".
        binding.content.header.text = "${data.title ?: ""} (${data.vendors.size})"
    }

    fun showVendors(vendors: List<VendorData>) {
        AdapterListUpdater(this).invoke(vendors)
        // The count is that of the list passed in, not of vendorListData, so a list of 4 shows
        // "(4)" even when the data holds more vendors.
        binding.content.header.text = "${viewModel.vendorListData.value?.title ?: ""} (${vendors.size})"
    }
}
