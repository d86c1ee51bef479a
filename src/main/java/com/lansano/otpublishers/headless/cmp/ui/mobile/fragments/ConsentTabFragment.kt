/*
 * A consent category's detail in tabs: purposes (0), vendors (1) and legitimate interest (2),
 * the category's consent switch, and the general and Google vendor lists; a vendor's switch goes
 * to the SDK and a vendor's row opens its detail.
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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.CmpHelper
import com.lansano.otpublishers.headless.cmp.CmpPreferenceProvider
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyHelper
import org.json.JSONObject

/**
 * Shows one consent category: a row of three tabs, the category's switch, a text line and a list
 * whose adapter changes with the tab. The three vendor adapters are fields, so their lists survive
 * tab switches, and showVendorsTab joins them into one list. Every switch flip, whether of the
 * category or of a vendor, goes through updateVendorConsent, which updates the SDK and saves at
 * once. A long press on an IAB vendor row opens a VendorDetailFragment for that vendor.
 */
class ConsentTabFragment(private val consentData: VendorData, private val sdk: OTPublishersHeadlessSDK) : Fragment() {
    lateinit var binding: Binding
    val generalVendorAdapter = VendorRowAdapter({ id, consent -> updateVendorConsent(id, consent, "general") })
    val googleVendorAdapter = VendorRowAdapter(GoogleConsentListener(this))
    /**
     * This is the only adapter given a click handler, so only IAB rows react to a long press.
     */
    val iabVendorAdapter = VendorRowAdapter(IabConsentListener(this), IabVendorClickHandler(this))

    class Binding(context: Context) {
        val content = Content(context)
        val tabs = TabLayout(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs); addView(content.switchButton); addView(content.text); addView(content.list)
        }
    }

    class Content(context: Context) {
        val switchButton = SwitchCompat(context)
        val text = TextView(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    }

    /** Vendor rows (VendorData) as switches; a flip or a click on the row's name goes to the listeners. */
    class VendorRowAdapter(
        private val onConsent: (String, Boolean) -> Unit,
        private val onClick: ((String) -> Unit)? = null,
    ) : ListAdapter<Any, VendorRowAdapter.RowHolder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Every item must be a VendorData; any other item throws ClassCastException when lists are
         * diffed or rows are bound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as VendorData).id == (newItem as VendorData).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }) {
        class RowHolder(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(SwitchCompat(parent.context))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val vendor = getItem(position) as VendorData
            /**
             * Detached before isChecked is set, so binding a recycled row doesn't report a flip
             * for the vendor it showed before.
             */
            holder.toggle.setOnCheckedChangeListener(null)
            holder.toggle.text = vendor.name
            holder.toggle.isChecked = vendor.consent
            holder.toggle.setOnCheckedChangeListener { _, checked -> onConsent(vendor.id, checked) }
            /**
             * A long press calls the handler with the bound vendor's id and returns true, which
             * consumes the event. Without a handler, no long-click listener is set.
             */
            onClick?.let { click -> holder.toggle.setOnLongClickListener { click(vendor.id); true } }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(requireContext())
        // The tags 0, 1 and 2 follow the order of the names. Each tab is added unselected.
        listOf("Purposes", "Vendors", "Legitimate interest").forEachIndexed { i, name ->
            binding.tabs.addTab(binding.tabs.newTab().setText(name).setTag(i), false)
        }
        // Registered after the tabs are added, so adding them sends nothing to this listener.
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this, consentData, Color.LTGRAY, binding.tabs.getChildAt(0) as ViewGroup))
        // Runs before the switch's listener is attached, so whatever it sets on the switch doesn't
        // reach updateVendorConsent.
        SwitchCheckedSetter(this).invoke(consentData.consent)
        // The category switch uses the category's own id as the id it updates.
        binding.content.switchButton.setOnCheckedChangeListener { _, checked -> updateVendorConsent(consentData.id, checked, "group") }
        return binding.root
    }

    /** The stored lists: general vendors, Google vendors, IAB vendors. */
    fun showVendorLists(general: List<Any>, google: List<Any>, iab: List<Any>) {
        GeneralVendorListUpdater(this).invoke(general)
        GoogleVendorListUpdater(this).invoke(google)
        // submitList replaces the IAB rows. Rows whose ids match an earlier list are redrawn only
        // when their VendorData changed.
        iabVendorAdapter.submitList(iab)
    }

    /** Stores the choice at once, as the vendor list does. */
    fun updateVendorConsent(id: String, consent: Boolean, type: String) {
        // Each flip first updates the status and then saves with the label "Consent Tab - Toggle",
        // so every single toggle is stored.
        sdk.updateSDKConsentStatus(id, consent)
        sdk.saveConsent("Consent Tab - Toggle")
    }

    fun openVendorDetails(id: String, type: String) {
        // Only the IAB list is searched. An unknown id returns without opening anything, and with
        // duplicate ids the first row wins.
        val vendor = iabVendorAdapter.currentList.map { it as VendorData }.firstOrNull { it.id == id } ?: return
        // The detail's UI property: the stored vendor data's "VendorDetailsUI", else the theme's default.
        val uiProperty = CmpHelper(0, requireContext()).getVendorUIData(CmpPreferenceProvider(requireActivity()).vendorJson(), false, ConsentCategoryModel(consentData.id, consentData.name))
            ?: UIPropertyHelper(requireContext()).getUIProperty()
        // The detail gets a new JSON object holding only the id and name. The type is passed as
        // its category label, and the ConsentUrls is built from null.
        parentFragmentManager.beginTransaction().add(android.R.id.content,
            VendorDetailFragment(JSONObject().put("id", vendor.id).put("name", vendor.name), uiProperty, type, ConsentUrls(null))).commit()
    }

    fun showPurposesTab(data: VendorData) {
        binding.content.text.text = data.name
        // Removing the adapter empties the list area until the vendors tab sets one again.
        binding.content.list.adapter = null
    }

    fun showVendorsTab() {
        binding.content.text.text = null
        // A new ConcatAdapter is built on each call, but it wraps the same three adapters, so
        // their lists carry over.
        binding.content.list.adapter = androidx.recyclerview.widget.ConcatAdapter(generalVendorAdapter, googleVendorAdapter, iabVendorAdapter)
    }

    fun showLegitTab(data: VendorData) {
        binding.content.text.text = "${data.name}: legitimate interest"
        binding.content.list.adapter = null
    }
}
