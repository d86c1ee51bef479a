/*
 * Shows a JSON array of purpose entries as a RecyclerView list of single TextViews, each with the
 * entry's name and, optionally, a count and label. onCreateViewHolder inflates a row into a
 * PurposeViewHolder, and onBindViewHolder passes it to bindItem. bindItem builds the text, colors
 * it, tints the row's drawables, and then applies any UIProperty size, color and typeface
 * overrides. Binding errors are logged rather than thrown, so a failing row keeps whatever was
 * already set on it.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fullstory.FS
import com.lansano.otpublishers.headless.IdRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.LayoutRes
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.cmp.ui.OTColorUtils
import com.lansano.otpublishers.headless.cmp.ui.helper.AccessibilityHelper
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class VendorPurposesAdapter(
    private val items: JSONArray,
    private val textColor: String,
    private val uiProperty: UIProperty?,
    private val otConfig: OTConfiguration?,
    private val itemCounts: JSONObject?,
    private val countLabel: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed at "iab", so bindItem always reads the lowercase "name" key, never "Name".
     */
    private val vendorMode = "iab"

    override fun getItemCount(): Int = items.length()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a PurposeViewHolder.
        bindItem(holder as PurposeViewHolder)
    }

    fun bindItem(holder: PurposeViewHolder) {
        // Marks every row non-recyclable, so its view is not reused for another position.
        holder.setIsRecyclable(false)

        try {
            val jsonKeyToDisplay =
                if ("general".equals(vendorMode, ignoreCase = true)) "Name" else "name"

            val displayText = buildItemText(holder, jsonKeyToDisplay)
            holder.textView.text = displayText
            // The same textColor resolution is used for the drawable tint below, so the text and
            // its icons share one color.
            val primary = OTColorUtils.getColor(
                Color.DKGRAY, textColor
            )
            holder.textView.setTextColor(primary)
            DrawableTintHelper.tintDrawables(holder.textView, textColor)

            // Runs after the base color is set, so a UIProperty text color replaces it.
            if (uiProperty != null) {
                applyTextStyle(holder)
            }
        } catch (e: Exception) {
            OTLogger.log("OneTrust", "error while rendering purpose items in Vendor detail screen ${e.message}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.layoutQ, parent, false)
        return PurposeViewHolder(view)
    }

    /**
     * Builds the display text for a purpose list item, appending the count
     * when [itemCounts] contains a non-negative count for that item's id.
     */
    @Throws(JSONException::class)
    fun buildItemText(item: PurposeViewHolder, jsonKeyToDisplay: String): String {
        // The entry is found by the holder's current adapterPosition, not by a stored index.
        var displayText = items.getJSONObject(item.adapterPosition).getString(jsonKeyToDisplay)
        if (itemCounts != null) {
            val id = items.getJSONObject(item.adapterPosition).getString("id")
            val countStr = itemCounts.optString(id)
            // optString gives "" for an absent id, so no suffix is added. For example, entry
            // {"id":"1","name":"Storage"} with count "3" and label "Vendors" gives "Storage (3
            // Vendors)", while "-1" leaves just "Storage".
            if (!CommonUtils.isNullOrEmpty(countStr) && countStr.toInt() >= 0) {
                displayText = "$displayText ($countStr $countLabel)"
            }
        }
        return displayText
    }

    fun applyTextStyle(item: PurposeViewHolder) {
        // A blank size is skipped, and a non-empty one is parsed with toFloat and set through
        // TextView's scaled-pixel setter.
        uiProperty?.textProperty?.fontProperty?.size
            ?.takeIf { size -> !CommonUtils.isNullOrEmpty(size) }
            ?.let { size ->
                item.textView.textSize = size.toFloat()
            }
        uiProperty?.textProperty?.textColor?.takeIf { color -> !CommonUtils.isNullOrEmpty(color) }
            ?.let { color ->
                AccessibilityHelper.setTextColor(item.textView, color)
            }
        uiProperty?.textProperty?.fontProperty?.let { fp ->
            val textView = item.textView
            val fontName = fp.fontName
            // A typeface registered in the configuration under this name wins over the font family
            val configuredTypeface =
                if (!CommonUtils.isNullOrEmpty(fontName) && otConfig != null) otConfig.getOtTypeFaceMap(fontName) else null
            // Typeface priority is: first a configured typeface, then fontFamily with the style,
            // and otherwise the current typeface derived with the style.
            if (configuredTypeface != null) {
                textView.typeface = configuredTypeface
            } else {
                val style = UIPropertyFont.getTypefaceStyle(textView, fp.fontStyle)
                if (!CommonUtils.isNullOrEmpty(fp.fontFamily)) {
                    textView.typeface = Typeface.create(fp.fontFamily, style)
                } else {
                    textView.typeface = FS.typefaceCreateDerived(textView.typeface, style)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    class PurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<View?>(IdRes.idC7) as TextView
    }

    object DrawableTintHelper {

        /**
         * Loops over the start, top, end and bottom drawables and skips nulls. SRC_IN keeps each
         * drawable's shape but fills it with the resolved color.
         */
        fun tintDrawables(textView: TextView, textColor: String) {
            val compoundDrawables = textView.compoundDrawablesRelative
            for (drawable in compoundDrawables) {
                drawable?.setColorFilter(
                    PorterDuffColorFilter(
                        OTColorUtils.getColor(
                            Color.DKGRAY,
                            textColor
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
    }
}
