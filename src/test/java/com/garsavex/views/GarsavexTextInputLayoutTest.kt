/*
 * Tests the text input layout built from an attribute set. The maxLength and inputType attributes
 * reach its EditText, and the label row hides when the label is empty. Setting an error shows the
 * error row and turns the outline from the onBackground colour to the error colour. The branding
 * is pushed as the test instance is built and popped afterwards.
 */
package com.garsavex.views

import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.View
import androidx.activity.ComponentActivity
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.SdkContainer
import com.pelvador.membermobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarsavexTextInputLayoutTest {
    private val branding = BrandingConfig().also { SdkContainer.push(SdkContainer(it, DefaultStrings())) }

    @After
    fun leave() {
        SdkContainer.pop()
    }

    @Test
    fun showsLabelAndErrorAndTakesTheStyledLimits() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLength, "4")
            .addAttribute(android.R.attr.inputType, "number")
            .build()
        val input = GarsavexTextInputLayout(activity, attrs)
        activity.setContentView(input)
        val label = input.requireViewById<View>(R.id.label)
        val error = input.requireViewById<View>(R.id.error)

        assertEquals(InputType.TYPE_CLASS_NUMBER, input.editText.inputType)
        // Six digits are cut to the first four by the maxLength of 4.
        input.editText.setText("123456")
        assertEquals("1234", input.editText.text.toString())
        assertEquals(branding.onBackgroundColor, input.editText.currentTextColor)

        input.label = "Document number"
        assertEquals(View.VISIBLE, label.visibility)
        input.label = ""
        assertEquals(View.GONE, label.visibility)

        // Reads the stroke colour of the EditText's GradientDrawable background through its
        // Robolectric shadow, fresh on each call.
        val outline = { shadowOf(input.editText.background as GradientDrawable).strokeColor }
        assertEquals(branding.onBackgroundColor, outline())
        input.error = "Required"
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Required", input.error.toString())
        assertEquals(branding.errorColor, outline())
        // Setting the error back to null hides the row and restores the normal outline colour.
        input.error = null
        assertEquals(View.GONE, error.visibility)
        assertEquals(branding.onBackgroundColor, outline())
    }
}
