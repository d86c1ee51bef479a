/*
 * The TV category filter's rows: one checkbox per consent group, checked when its group id is in
 * selectedCategories. A toggle updates the list and hands it to the filter panel.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.SdkListFilterAdapter.GroupViewHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorListFilterFragment
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FragmentUiProperties
import org.json.JSONObject

/**
 * Lists the TV filter's consent groups as checkboxes, one per group, checked when the group id is
 * in selectedCategories. Each toggle adds or removes the id and then hands the list to the filter
 * fragment, so the fragment sees every change as it happens.
 */
class TvFilterAdapter(
    private val categories: List<JSONObject>,
    private val textColor: String,
    selected: ArrayList<String>?,
    private val fragment: TvVendorListFilterFragment,
    private val uiProperties: FragmentUiProperties,
) : RecyclerView.Adapter<GroupViewHolder>() {

    /**
     * A non-null selection is kept as it is, not copied, so the caller's list changes with every
     * toggle. A null selection starts an empty list.
     */
    var selectedCategories: ArrayList<String> = selected ?: arrayListOf()

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupViewHolder(CheckBox(parent.context).apply { id = IdRes.filter_item; isFocusable = true })

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val groupId = categories[position].optString("groupId")
        holder.checkBox.apply {
            // Detached first, so setting isChecked for a recycled row doesn't edit the selection.
            setOnCheckedChangeListener(null)
            text = categories[position].optString("groupName")
            setTextColor(OTColorUtils.getColor(Color.BLACK, textColor))
            isChecked = groupId in selectedCategories
            setOnCheckedChangeListener { _, checked ->
                if (checked) selectedCategories.add(groupId) else selectedCategories.remove(groupId)
                // The same list object is handed over on every toggle.
                fragment.selectedCategories = selectedCategories
            }
        }
    }
}
