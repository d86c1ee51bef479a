/*
 * The vendor detail's domains: one row per entry, showing the domain and its use.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import org.json.JSONArray

/**
 * Reuses DisclosureAdapter's RowViewHolder, so rows of both lists are the same plain TextView.
 */
class DomainAdapter(
    private val domains: JSONArray,
    private val consentUrls: ConsentUrls,
    private val uiProperty: UIProperty,
    private val categoryLabel: String?,
) : RecyclerView.Adapter<DisclosureAdapter.RowViewHolder>() {

    /**
     * One row per array element; each element must be a JSON object, since getJSONObject throws
     * for any other value when the row is bound.
     */
    override fun getItemCount(): Int = domains.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DisclosureAdapter.RowViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: DisclosureAdapter.RowViewHolder, position: Int) {
        val d = domains.getJSONObject(position)
        // A missing key shows as empty text; {"domain":"d","use":"u"} shows "d: u".
        holder.text.text = "${d.optString("domain")}: ${d.optString("use")}"
        // Same colour rule as the disclosure rows: the UI property's text colour, else dark grey.
        holder.text.setTextColor(OTColorUtils.getColor(Color.DKGRAY, uiProperty.textProperty?.textColor))
    }
}
