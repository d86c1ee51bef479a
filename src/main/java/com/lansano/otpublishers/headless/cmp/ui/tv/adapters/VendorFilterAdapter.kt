/*
 * The TV vendor-list filter's purpose rows: one checkbox per purpose, checked when its id is in
 * userSelectedCategories (id to name). A toggle updates the map and hands it to the filter panel.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.SdkListFilterAdapter.GroupViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import org.json.JSONObject

/**
 * Lists the TV vendor filter's purposes as checkboxes, one per purpose, keyed by purpose id. The
 * map userSelectedCategories holds the chosen purposes as id to name. Each toggle writes to the
 * map and hands the same map to the filter fragment.
 */
class VendorFilterAdapter(
    private val purposes: List<JSONObject>,
    private val textColor: String,
    var userSelectedCategories: MutableMap<String, String>,
    private val fragment: VendorListFilterFragment,
    private val uiProperties: FragmentUiProperties?,
) : RecyclerView.Adapter<GroupViewHolder>() {

    override fun getItemCount(): Int = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupViewHolder(CheckBox(parent.context).apply { id = IdRes.vl_filter_item; isFocusable = true })

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // optString gives an empty string for a missing id or name.
        val id = purposes[position].optString("id")
        val name = purposes[position].optString("name")
        holder.checkBox.apply {
            // Detached first, so setting isChecked for a recycled row doesn't edit the map.
            setOnCheckedChangeListener(null)
            text = name
            setTextColor(OTColorUtils.getColor(Color.BLACK, textColor))
            // Only the key counts here; the stored name is not compared.
            isChecked = id in userSelectedCategories
            setOnCheckedChangeListener { _, checked ->
                if (checked) userSelectedCategories[id] = name else userSelectedCategories.remove(id)
                // The same map object is handed over on every toggle.
                fragment.selectedCategories = userSelectedCategories
            }
        }
    }
}
