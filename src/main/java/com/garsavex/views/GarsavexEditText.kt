/*
 * Text field that takes its text colour, hint colour, text size and font from the SDK palette
 * through a ResourcesProvider instead of from the theme.
 */
package com.garsavex.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer

internal class GarsavexEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // The layout editor has no SDK container, so a default palette is used there.
    private val styleConfig = if (isInEditMode) {
        ColorPalette(BrandingConfig.Builder().build())
    } else {
        SdkContainer.colorPalette()
    }

    /**
     * Every colour and the font below come from this provider, so the edit-mode palette also
     * drives what the layout editor shows.
     */
    private val resourcesProvider = ResourcesProvider(context, styleConfig)

    init {
        // init runs after the AppCompatEditText constructor has read the XML attributes, so these
        // calls override any colour, size or typeface set in layout XML.
        setTextColor(resourcesProvider.colors().textColor())
        setHintTextColor(resourcesProvider.colors().hintColor())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        // The typeface is applied only when the provider calls this callback back.
        resourcesProvider.loadFont(0) { typeface -> setTypeface(typeface) }
    }

    companion object
}
