/*
 * Reads the SDK-list filter's UI properties from the preference-centre data: the "FilterUI"
 * object, or "FilterUIDark" for the dark theme (type 11) when the data has one. Absent values
 * stay null for the screen's own fallbacks.
 */
package com.lansano.otpublishers.headless.cmp.ui.uiproperty

import android.content.Context
import org.json.JSONObject

class UIPropertiesParser(private val context: Context) {
    fun parse(themeType: Int, pcData: JSONObject): UIProperties {
        val ui = (if (themeType == 11) pcData.optJSONObject("FilterUIDark") else null)
            ?: pcData.optJSONObject("FilterUI") ?: JSONObject()
        return UIProperties().apply {
            backgroundColor = ui.text("backgroundColor")
            buttonColor = ui.text("buttonColor")
            textProperty?.textColor = ui.text("textColor")
            filterTitle = ui.text("filterTitle")
            dividerColor = ui.text("dividerColor")
            ui.optJSONObject("title")?.let { element(it, titleProperty) }
            ui.optJSONObject("applyButton")?.let { element(it, applyButtonProperty) }
        }
    }

    private fun element(json: JSONObject, e: UIProperties.Element) {
        e.text = json.text("text")
        e.textColor = json.text("textColor")
        e.buttonColor = json.text("buttonColor")
        e.accessibilityText = json.text("accessibilityText")
        e.accessibilityType = json.text("accessibilityType")
        e.font.fontName = json.text("fontName")
        e.font.fontFamily = json.text("fontFamily")
        e.font.fontSize = json.text("fontSize")
        e.font.textStyle = json.optInt("textStyle", -1)
    }

    private fun JSONObject.text(key: String): String? = if (has(key)) optString(key) else null
}
