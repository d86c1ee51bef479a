/*
 * A speech-bubble background: a rounded rectangle in one colour below a band of topInset pixels,
 * with a pointer bubbleWidth pixels wide rising from its top edge to the band's top, centred.
 */
package com.garsavex.sdk.internal

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedBackground(
    val color: Int,
    private val cornerRadius: Float,
    private val bubbleWidth: Int,
    private val topInset: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = this@RoundedBackground.color }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val top = (bounds.top + topInset).toFloat()
        val centerX = bounds.exactCenterX()
        val path = Path().apply {
            addRoundRect(
                RectF(bounds.left.toFloat(), top, bounds.right.toFloat(), bounds.bottom.toFloat()),
                cornerRadius, cornerRadius, Path.Direction.CW
            )
            moveTo(centerX - bubbleWidth / 2f, top)
            lineTo(centerX, bounds.top.toFloat())
            lineTo(centerX + bubbleWidth / 2f, top)
            close()
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
