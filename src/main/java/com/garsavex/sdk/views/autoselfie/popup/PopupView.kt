/*
 * Gives a ConstraintLayout a RoundedBackground built from a fixed corner radius, bubble width and
 * top inset. The background starts white and is rebuilt whenever its colour changes.
 */
package com.garsavex.sdk.views.autoselfie.popup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.garsavex.sdk.internal.RoundedBackground

internal class PopupView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val cornerRadius = 10f
    private val bubbleWidth = 80
    private val topInset = 35
    private val defaultColor = Color.WHITE

    init {
        setBackGroundColor(defaultColor)
        // The same 35 raw pixels passed as topInset to RoundedBackground are added to the top
        // padding, so children start below that band.
        setPadding(paddingLeft, paddingTop + topInset, paddingRight, paddingBottom)
    }

    fun setBackGroundColor(color: Int) {
        background = RoundedBackground(color, cornerRadius, bubbleWidth, topInset)
    }
}
