/*
 * A vendor list: one switch per vendor, named (with its consent group when group headers are
 * on) and set from its consent; a flip hands the vendor id and the new consent on.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData

/**
 * Lists vendors as switches, one row per VendorData, starting from the vendors of the
 * VendorListData it is built with. Later lists go through ListAdapter, whose Diff matches rows by
 * vendor id and redraws a row only when the old and new VendorData are unequal. Only a user flip
 * reports the bound vendor's id and new state to onVendorConsentChange.
 */
class VendorListAdapter(
    data: VendorListData,
    private val themeColors: Int,
    private val showGroupHeader: Boolean,
    private val isIabFlatMode: Boolean,
    private val ouIsAndroid: Boolean,
    private val onVendorConsentChange: (String, Boolean) -> Unit,
    private val resolveGroupId: (String) -> String?,
) : ListAdapter<VendorData, VendorListAdapter.VendorViewHolder>(Diff) {

    init {
        submitList(data.vendors)
    }

    class VendorViewHolder(val toggle: CompoundButton) : RecyclerView.ViewHolder(toggle)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VendorViewHolder(SwitchCompat(parent.context))

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = getItem(position)
        /**
         * With headers on and flat mode off, a resolver returning C0002 for vendor Acme gives the
         * label "Acme (C0002)"; a null result, or either flag ruling the lookup out, gives plain
         * "Acme".
         */
        val group = if (showGroupHeader && !isIabFlatMode) resolveGroupId(vendor.id) else null
        /**
         * The previous listener is removed before isChecked is set. Otherwise rebinding a recycled
         * row would fire that listener with the previously bound vendor's id.
         */
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.text = if (group == null) vendor.name else "${vendor.name} ($group)"
        holder.toggle.setTextColor(themeColors)
        holder.toggle.isChecked = vendor.consent
        holder.toggle.setOnCheckedChangeListener { _, checked -> onVendorConsentChange(vendor.id, checked) }
    }

    private object Diff : DiffUtil.ItemCallback<VendorData>() {
        override fun areItemsTheSame(oldItem: VendorData, newItem: VendorData) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: VendorData, newItem: VendorData) = oldItem == newItem
    }
}
