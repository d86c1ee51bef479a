/*
 * An icon-only button's ImageView (the toolbar's close button) whose art is a plain placeholder: it also
 * shows its content description as a short word beneath the icon, in the colour the SDK tints icons with.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class LabelledImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 9 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        paint.color = if (isInEditMode) ColorPalette.defaultPalette().onBackground() else SdkContainer.colorPalette().onBackground()
        canvas.drawText(word.toString(), width / 2f, height - paint.descent(), paint)
    }
}
