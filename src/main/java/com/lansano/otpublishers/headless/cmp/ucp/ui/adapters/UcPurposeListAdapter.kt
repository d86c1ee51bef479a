/*
 * Lists the UC preference centre's purposes: each row shows the purpose name over a nested
 * UcPurposesAdapter of its options (checkboxes or radio buttons by "selectionType"), the options'
 * consent read and written through the UcpDataHandler.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.UcpDataHandler
import com.lansano.otpublishers.headless.UI.UiEventListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.UcPurposesOptionsModel
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties
import org.json.JSONObject

class UcPurposeListAdapter(
    private val context: Context,
    uiProperties: UIProperties?,
    private val listener: UiEventListener,
    private val dataHandler: UcpDataHandler,
) : RecyclerView.Adapter<UcPurposeListAdapter.PurposeViewHolder>() {

    /**
     * Each purpose is one JSON object of the "purposes" array that CmpHelper.getUiProperties reads
     * from the UCP data; with no UI properties or no such array the list is empty and shows
     * nothing.
     */
    private val purposes: List<JSONObject> = uiProperties?.purposes ?: emptyList()

    class PurposeViewHolder(val row: LinearLayout, val name: TextView, val options: RecyclerView) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = purposes.size

    /**
     * The row is built in code: a vertical LinearLayout with the name above the options list; the
     * nested RecyclerView gets its own LinearLayoutManager, since a RecyclerView without a layout
     * manager lays out no items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeViewHolder {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val name = TextView(parent.context).apply { setTextColor(Color.DKGRAY) }
        val options = RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(context) }
        row.addView(name)
        row.addView(options)
        return PurposeViewHolder(row, name, options)
    }

    /**
     * A new options adapter is made on every bind, so a recycled row never keeps the previous
     * purpose's options; selectionType falls back to "CHECKBOXES" when absent, and the last
     * argument is false only when the purpose has "locked": true.
     */
    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {
        val purpose = purposes[position]
        holder.name.text = purpose.optString("name")
        holder.options.adapter = UcPurposesAdapter(
            options(purpose), purpose.optString("selectionType", "CHECKBOXES"), dataHandler, !purpose.optBoolean("locked"),
        )
    }

    /**
     * Builds the option models in array order, or an empty list when "options" is missing. An
     * option without customPrefId takes the purpose id, so purpose "p1" with option {"id":"o2"}
     * gets customPrefId "p1". The status is OPT_IN only when the handler's getConsentStatus
     * returns 1 for the option id under this purpose; any other value, 0 included, gives OPT_OUT.
     * Missing string fields such as "order" become empty strings.
     */
    private fun options(purpose: JSONObject): ArrayList<UcPurposesOptionsModel> {
        val purposeId = purpose.optString("id")
        val list = ArrayList<UcPurposesOptionsModel>()
        val options = purpose.optJSONArray("options") ?: return list
        for (i in 0 until options.length()) {
            val o = options.getJSONObject(i)
            list.add(UcPurposesOptionsModel().apply {
                setId(o.optString("id"))
                setLabel(o.optString("label"))
                setOrder(o.optString("order"))
                setIsDefault(o.optString("isDefault"))
                setPurposeId(purposeId)
                setCustomPrefId(o.optString("customPrefId", purposeId))
                setUserConsentStatus(if (dataHandler.getConsentStatus(id, purposeId) == 1) "OPT_IN" else "OPT_OUT")
            })
        }
        return list
    }
}
