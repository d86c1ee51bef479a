/*
 * A vendor's detail screen: the vendor's name and, once its disclosure is fetched, the
 * device-storage disclosures and the domains it uses (drawn by VendorDetailsRenderer).
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import org.json.JSONObject

/**
 * Builds the detail view in code: the vendor's name, then a hidden section for disclosures and
 * domains. The section's views are public, so VendorDetailsRenderer can fill them when
 * onDisclosureFetched passes it the fetched disclosure. The getters expose the constructor values
 * the renderer's caller may need.
 */
class VendorDetailFragment(
    private val vendorObject: JSONObject,
    private val uiProperty: UIProperty?,
    private val categoryLabel: String?,
    private val consentUrls: ConsentUrls?,
) : Fragment() {
    /**
     * These views are set only in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disclosureLyt: LinearLayout
    lateinit var disclosureLabel: TextView
    lateinit var disclosureRv: RecyclerView
    lateinit var domainUsedTitle: TextView
    lateinit var domainUsedRv: RecyclerView
    /**
     * Null until onCreateView runs.
     */
    var viewContext: Context? = null

    fun getUiProperty(): UIProperty? = uiProperty
    fun getCategoryLabel(): String? = categoryLabel
    fun getConsentUrls(): ConsentUrls? = consentUrls
    /**
     * Returns an empty string when the vendor JSON has no "id".
     */
    fun getVendorId(): String = vendorObject.optString("id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        viewContext = ctx
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(ctx).apply { text = vendorObject.optString("name") })
        // The section and its label start GONE; nothing in this class makes them visible.
        disclosureLyt = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        // From ConsentTabFragment, this label is the tab type passed to openVendorDetails.
        disclosureLabel = TextView(ctx).apply { text = categoryLabel; visibility = View.GONE }
        disclosureRv = RecyclerView(ctx)
        domainUsedTitle = TextView(ctx)
        domainUsedRv = RecyclerView(ctx)
        listOf(disclosureLabel, disclosureRv, domainUsedTitle, domainUsedRv).forEach { disclosureLyt.addView(it) }
        root.addView(disclosureLyt)
        return root
    }

    /** Called with the vendor's fetched disclosure JSON (null when the fetch failed). */
    fun onDisclosureFetched(disclosure: JSONObject?) {
        // A new renderer is built for each call, always with the same vendor JSON.
        VendorDetailsRenderer(this, vendorObject).onDisclosureFetched(disclosure)
    }
}
