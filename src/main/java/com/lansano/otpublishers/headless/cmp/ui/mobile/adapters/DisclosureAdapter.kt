/*
 * The vendor detail's device-storage disclosures: one row per entry of "disclosures", showing its
 * identifier, type and maximum age in seconds.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentUrls
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import org.json.JSONObject

class DisclosureAdapter(
    vendorDisclosure: JSONObject,
    private val uiProperty: UIProperty,
    private val vendorResponseObject: JSONObject,
    private val categoryLabel: String?,
    private val consentUrls: ConsentUrls?,
) : RecyclerView.Adapter<DisclosureAdapter.RowViewHolder>() {

    /**
     * A missing or non-array "disclosures" value gives an empty array, so the list shows no rows
     * instead of failing.
     */
    private val disclosures = vendorDisclosure.optJSONArray("disclosures") ?: org.json.JSONArray()

    class RowViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = disclosures.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val d = disclosures.getJSONObject(position)
        // Missing fields show as empty text and a missing maxAgeSeconds as 0;
        // {"identifier":"session","type":"cookie","maxAgeSeconds":86400} shows "session (cookie,
        // 86400 s)".
        holder.text.text = "${d.optString("identifier")} (${d.optString("type")}, ${d.optLong("maxAgeSeconds")} s)"
        // The colour is the UI property's text colour, or dark grey when there is no text property
        // or its colour is empty or does not parse.
        holder.text.setTextColor(OTColorUtils.getColor(Color.DKGRAY, uiProperty.textProperty?.textColor))
    }
}
