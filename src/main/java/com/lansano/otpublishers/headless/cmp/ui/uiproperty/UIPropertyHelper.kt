/*
 * Default colours for the detail sheets and TV panels, each picked from a light or dark pair by
 * one dark-mode flag.
 */
package com.lansano.otpublishers.headless.cmp.ui.uiproperty

import android.content.Context
import com.lansano.otpublishers.headless.Internal.CommonUtils

/** The default UI properties of the detail sheets for the current light or dark theme. */
class UIPropertyHelper(private val context: Context) {
    /**
     * Read once, when the helper is built, so a theme change afterwards needs a new helper.
     */
    private val dark = CommonUtils.isDarkMode(context)

    fun getUIProperty(): UIProperty = UIProperty().apply {
        backgroundColor = if (dark) "#2F2F2F" else "#FFFFFF"
        detailsSummaryDescriptionTextProperty.description = if (dark) "#FFFFFF" else "#696969"
        textProperty = UIProperty.Text(if (dark) "#FFFFFF" else "#696969", null)
    }

    fun getFragmentUiProperties(): FragmentUiProperties {
        val color = if (dark) "#FFFFFF" else "#2F2F2F"
        // Summary title and purpose items get the same colour, e.g. "#FFFFFF" for both in dark
        // mode, with fontStyle left at -1.
        return FragmentUiProperties(TextProperty(color), TextProperty(color))
    }
}
