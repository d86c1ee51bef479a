/*
 * Turns each emitted vendor list model into a new VendorListAdapter for the consent fragment. It
 * wires vendor toggles back into the fragment's view model, attaches the adapter to the recycler
 * and then tells the fragment the list is ready.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListData
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.VendorListAdapter

internal class DataModelObserver(
    private val fragment: VendorConsentFragment,
) : (VendorListData) -> Unit {
    override fun invoke(vendorListData: VendorListData) {
        // Each emission replaces the previous adapter, so AdapterListUpdater submits to this
        // instance. A toggle with a null sdk still records the id as pending and refreshes
        // consent.
        fragment.adapter = VendorListAdapter(
            data = vendorListData,
            themeColors = fragment.themeColors,
            showGroupHeader = fragment.viewModel.showGroupHeader,
            isIabFlatMode = fragment.viewModel.isIabFlatMode,
            ouIsAndroid = fragment.viewModel.ouIsAndroid,
            onVendorConsentChange = { vendorId, status ->
                val vm = fragment.viewModel
                vm.sdk?.updateSDKConsentStatus(vendorId, status)
                vm.pendingVendorIds.add(vendorId)
                // The vendor id is added to its own group's entry
                vm.groupIdFor(vendorId)?.let { groupId ->
                    val ids = vm.groupVendors.getOrPut(groupId) { mutableListOf() }
                    if (vendorId !in ids) ids.add(vendorId)
                }
                vm.refreshConsent()
                if (status) vm.enableAll() else vm.consentState.value = false
            },
            resolveGroupId = { vid -> fragment.viewModel.groupIdFor(vid) },
        )
        fragment.binding.content.vendorRecycler.adapter = fragment.adapter
        // A null item animator turns off RecyclerView change animations when rows rebind.
        fragment.binding.content.vendorRecycler.itemAnimator = null
        // Runs only after the new adapter is attached.
        fragment.onVendorListReady(vendorListData)
        fragment.updateListHeader(vendorListData)
    }
}
