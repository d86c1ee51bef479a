/*
 * The SDK-list filter's rows: one checkbox per consent group, checked when its group id is in
 * filterItems. filterItems starts as a copy of the selection the sheet opened with, so the
 * sheet's lists stay as they were until the host applies the filter.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.SdkListFilterFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.mobiledatautils.MobileDataHolder
import org.json.JSONObject

class SdkListFilterAdapter(
    private val groups: List<JSONObject>,
    selected: MutableList<Any>,
    private val otConfig: OTConfiguration?,
    private val holder: MobileDataHolder,
    private val fragment: SdkListFilterFragment,
) : RecyclerView.Adapter<SdkListFilterAdapter.GroupViewHolder>() {

    val filterItems: MutableList<Any> = ArrayList(selected)

    class GroupViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(CheckBox(parent.context))

    override fun onBindViewHolder(viewHolder: GroupViewHolder, position: Int) {
        val groupId = groups[position].optString("groupId")
        viewHolder.checkBox.apply {
            setOnCheckedChangeListener(null)
            text = groups[position].optString("groupName")
            setTextColor(OTColorUtils.getColor(Color.DKGRAY, holder.uiProperties.textProperty?.textColor))
            otConfig?.getOtTypeFaceMap(holder.uiProperties.textProperty?.font?.fontName)?.let { typeface = it }
            isChecked = groupId in filterItems
            setOnCheckedChangeListener { _, checked -> if (checked) filterItems.add(groupId) else filterItems.remove(groupId) }
        }
    }
}
