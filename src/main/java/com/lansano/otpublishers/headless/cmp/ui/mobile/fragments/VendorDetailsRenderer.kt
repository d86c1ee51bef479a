/*
 * Fills the vendor detail screen's disclosure and domain sections from a fetched disclosure JSON
 * object. The disclosure list is shown only when a non-empty disclosures array exists. The domains
 * array decides whether the domain title appears or the method returns early.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lansano.otpublishers.headless.Internal.JsonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureAdapter
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DomainAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class VendorDetailsRenderer(
    private val fragment: VendorDetailFragment,
    private val vendorObject: JSONObject,
) {
    fun onDisclosureFetched(disclosure: JSONObject?) {
        OTLogger.d("VendorDetail", "onDisclosureFetched: $disclosure")
        // A null disclosure or a missing uiProperty leaves both sections untouched.
        disclosure ?: return
        val uiProperty = fragment.getUiProperty() ?: return
        // Built before any check, even when it is never attached.
        val disclosureAdapter = DisclosureAdapter(
            vendorDisclosure = disclosure,
            uiProperty = uiProperty,
            vendorResponseObject = vendorObject,
            categoryLabel = fragment.getCategoryLabel(),
            consentUrls = fragment.getConsentUrls(),
        )
        try {
            // An empty object hides the whole layout, but the domains step below may show it
            // again.
            if (JsonUtils.isEmptyJson(disclosure)) {
                fragment.disclosureLyt.visibility = View.GONE
            }
            if (!JsonUtils.isEmptyJson(disclosure) && disclosure.has("disclosures") &&
                disclosure.getJSONArray("disclosures").length() > 0
            ) {
                fragment.disclosureLyt.visibility = View.VISIBLE
                fragment.disclosureLabel.visibility = View.VISIBLE
                fragment.disclosureRv.layoutManager =
                    LinearLayoutManager(fragment.viewContext)
                fragment.disclosureRv.adapter = disclosureAdapter
            }

            // A missing domains key becomes an empty array and takes the early-return path.
            val domainsJsonArray =
                if (disclosure.has("domains")) disclosure.getJSONArray("domains") else JSONArray()

            // Example: {"disclosures": [x]} with no domains shows the disclosure list but hides
            // the domain title and stops here.
            if (domainsJsonArray == null || domainsJsonArray.length() <= 0) {
                fragment.domainUsedTitle.visibility = View.GONE
                OTLogger.d("VendorDetail", "empty domains for vendor id ${fragment.getVendorId()}")
                return
            }

            // Forced visible, so domains alone reveal the layout, for example {"domains": [d]}
            // with no disclosures.
            fragment.disclosureLyt.visibility = View.VISIBLE
            fragment.domainUsedTitle.visibility = View.VISIBLE
            fragment.domainUsedTitle.text = fragment.getConsentUrls()?.title
            ViewCompat.setAccessibilityHeading(fragment.domainUsedTitle, true)

            // Without consent URLs the adapter is null, and the recycler gets no adapter.
            val domainAdapter = fragment.getConsentUrls()?.let {
                DomainAdapter(
                    domainsJsonArray,
                    it,
                    uiProperty,
                    fragment.getCategoryLabel(),
                )
            }

            fragment.domainUsedRv.layoutManager =
                LinearLayoutManager(fragment.viewContext)
            fragment.domainUsedRv.adapter = domainAdapter
        } catch (e: JSONException) {
            OTLogger.error("VendorDetail", "showVendorDisclosureDetails: $e")
        }
    }
}
