/*
 * Holds a style's size and line height in sp and an optional typeface.
 */
package ui.text

import android.graphics.Typeface

data class TextStyleConfig(val textSize: Float, val lineHeight: Float, val typeface: Typeface?)
