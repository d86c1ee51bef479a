/*
 * Vertical label, edit text and error line, styled from the SDK palette. Attributes under the
 * vrffTextInput styleable set the input's limits. Setting error switches the input between its
 * normal and error backgrounds and shows or hides the error line. Setting label hides the label
 * when it is empty.
 */
package com.garsavex.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.TextInputLayoutBinding
import com.garsavex.sdk.internal.layoutInflater
import com.garsavex.sdk.internal.useStyledAttributes
import ui.Styleables

internal class GarsavexTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout, so the children are stacked in the vertical orientation set
     * below.
     */
    private val binding = TextInputLayoutBinding.inflate(layoutInflater, this)
    val resourcesProvider: ResourcesProvider

    init {
        // The layout editor has no SDK container, so a default palette is used there.
        val styleConfig = if (!isInEditMode) {
            SdkContainer.colorPalette()
        } else {
            ColorPalette(BrandingConfig.Builder().build())
        }
        resourcesProvider = ResourcesProvider(context, styleConfig)

        orientation = VERTICAL

        // Starts with the normal background. Assigning error later swaps it.
        binding.editText.background = resourcesProvider.inputBackground()
        binding.error.setTextColor(styleConfig.errorColor())

        context.useStyledAttributes(attrs, Styleables.vrffTextInput) {
            // Defaults: maxLines is unlimited, maxLength is 5000 characters and inputType is plain
            // text.
            binding.editText.maxLines = it.getInt(Styleables.vrffTextInput_maxLines, Int.MAX_VALUE)
            // This array replaces the edit text's whole filter list, so any filters set earlier
            // are dropped.
            binding.editText.filters = arrayOf(InputFilter.LengthFilter(it.getInt(Styleables.vrffTextInput_maxLength, 5000)))
            binding.editText.inputType = it.getInt(Styleables.vrffTextInput_inputType, InputType.TYPE_CLASS_TEXT)
        }
    }

    var error: CharSequence?
        get() = binding.error.text
        set(value) {
            // Null and "" both count as no error. Assigning either restores the normal background
            // and hides the line.
            if (value.isNullOrEmpty()) {
                binding.editText.background = resourcesProvider.inputBackground()
            } else {
                binding.editText.background = resourcesProvider.inputErrorBackground()
            }

            binding.error.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.error.text = value
        }

    var label: CharSequence
        get() = binding.label.text
        set(value) {
            binding.label.text = value
            // An empty label is hidden (GONE) and takes no space.
            binding.label.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    val editText: EditText
        get() = binding.editText
}
