/*
 * Lists a consent group's IAB illustrations (strings) in the description colour, at the UI
 * property's text size and typeface.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty

/**
 * descriptionColor colours every row; the font comes from textUiProperty when it is given, else
 * from uiProperty.
 */
class IllustrationDetailsAdapter(
    private val context: Context,
    private val illustrations: org.json.JSONArray,
    private val descriptionColor: String,
    private val textUiProperty: UIProperty?,
    private val otConfiguration: OTConfiguration?,
    private val uiProperty: UIProperty,
    private val category: ConsentCategoryModel,
) : RecyclerView.Adapter<IllustrationDetailsAdapter.IllustrationViewHolder>() {

    class IllustrationViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = illustrations.length()

    /**
     * Rows are built with the adapter's context and stretch to the list's width, with a wrapped
     * height so an illustration can run over several lines.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IllustrationViewHolder(TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: IllustrationViewHolder, position: Int) {
        holder.text.text = illustrations.optString(position)
        holder.text.setTextColor(OTColorUtils.getColor(Color.BLACK, descriptionColor))
        // Without a font property, binding stops once text and colour are set, and the row keeps
        // its default size and typeface.
        val font = (textUiProperty ?: uiProperty).textProperty?.fontProperty ?: return
        // The size is a string; one that does not parse as a number leaves the size unchanged.
        // TextView.textSize takes scaled pixels, so "14" gives 14sp.
        font.size?.toFloatOrNull()?.let { holder.text.textSize = it }
        // The typeface is looked up by font name in the host's OTConfiguration; an unknown name or
        // no configuration keeps the current typeface.
        otConfiguration?.getOtTypeFaceMap(font.fontName)?.let { holder.text.typeface = it }
    }
}
