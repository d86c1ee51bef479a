/*
 * Builds the consent screens' UI properties from the data the CMP stores: the UC preference
 * centre's from the "UCP" object of OT_CMP_PC_DATA, a detail sheet's from the vendor data.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.Internal.Preferences.SharedPreferencesProvider
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentCategoryModel
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperties
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIProperty
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.UIPropertyFont
import org.json.JSONObject

class CmpHelper(private val themeId: Int, private val context: Context?) {

    /**
     * The "IllustrationsUI" object of the vendor data for the illustrations sheet (else
     * "VendorDetailsUI"); null when the data has neither.
     */
    fun getVendorUIData(vendorData: JSONObject, illustrations: Boolean, category: ConsentCategoryModel): UIProperty? {
        val ui = (if (illustrations) vendorData.optJSONObject("IllustrationsUI") else null)
            ?: vendorData.optJSONObject("VendorDetailsUI") ?: return null
        return UIProperty().apply {
            backgroundColor = ui.text("backgroundColor")
            detailsSummaryDescriptionTextProperty.description = ui.text("descriptionColor")
            ui.optJSONObject("backButton")?.let {
                backButtonProperty = UIProperty.BackButton(it.text("color"), it.text("contentDescription") ?: category.title)
            }
            val font = ui.optJSONObject("font")?.let {
                UIPropertyFont(it.text("size"), it.text("fontName"), it.text("fontFamily"), it.optInt("fontStyle", -1))
            }
            textProperty = UIProperty.Text(ui.text("textColor"), font)
        }
    }

    companion object {
        /** The UC preference centre's properties, or null when no preference-centre data is stored. */
        @JvmStatic
        fun getUiProperties(context: Context): UIProperties? {
            val data = SharedPreferencesProvider(context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                .getPreferences().getString("OT_CMP_PC_DATA", null) ?: return null
            val ucp = JSONObject(data).optJSONObject("UCP") ?: return null
            return UIProperties().apply {
                titleText = ucp.text("title")
                mainTextProperty = ucp.optJSONObject("mainText")?.let { textBlock(it) }
                mainInfoTextProperty = ucp.optJSONObject("mainInfoText")?.let { textBlock(it) }
                purposes = ucp.optJSONArray("purposes")?.let { a -> List(a.length()) { a.getJSONObject(it) } }
            }
        }

        private fun textBlock(json: JSONObject) =
            UIProperties.TextBlock(json.text("visibility"), if (json.has("style")) json.optInt("style") else null)

        private fun JSONObject.text(key: String): String? = if (has(key)) optString(key) else null
    }
}
