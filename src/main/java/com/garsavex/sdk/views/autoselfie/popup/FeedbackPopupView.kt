/*
 * Shows a feedback message inside an inflated popup in one of two colour schemes taken from the
 * SDK palette. Each setter recolours the popup background and the text before replacing the
 * message, so it can be called repeatedly to switch styles.
 */
package com.garsavex.sdk.views.autoselfie.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.FeedbackPopupBinding
import com.garsavex.sdk.internal.SdkContainer

internal class FeedbackPopupView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Outside the layout editor the palette comes from SdkContainer.instance; in the editor a
     * default BrandingConfig is used.
     */
    private val palette = if (isInEditMode) ColorPalette(BrandingConfig.Builder().build()) else SdkContainer.instance.colorPalette()
    private val binding = FeedbackPopupBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNeutralText(text: CharSequence) {
        binding.popup.setBackGroundColor(palette.background())
        binding.message.setTextColor(palette.onBackground())
        binding.message.text = text
    }

    /**
     * The success style inverts the neutral one: the palette's success colour fills the popup and
     * the background colour is used for the text.
     */
    fun setSuccessText(text: CharSequence) {
        binding.popup.setBackGroundColor(palette.successColor())
        binding.message.setTextColor(palette.background())
        binding.message.text = text
    }
}
