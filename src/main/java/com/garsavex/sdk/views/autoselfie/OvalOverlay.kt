/*
 * Draws an oval face guide over its children, with a white outer ring, a thinner black inner ring
 * and a white scan line clipped to the oval's width. startAnimation() posts a self-rescheduling
 * Runnable on the main-thread Handler. That Runnable moves lineY about every 16 ms and invalidates
 * the view. dispatchDraw reads lineY to place the line. stopAnimation() clears the Handler's queue
 * and resets the line.
 */
package com.garsavex.sdk.views.autoselfie

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garsavex.sdk.internal.DensityUtils

class OvalOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The density is truncated to Int, so 2.625 becomes 2 and 1.5 becomes 1, and the padding and
     * stroke widths derived from it change in whole steps.
     */
    private val density = readDensity(context).toInt()
    /**
     * The padding equals the outer stroke width, and halfStroke sets both the inner ring inset and
     * the inner stroke width.
     */
    private val padding = DensityUtils.dpToPx(context, density * 2)
    private val halfStroke = padding * 0.5f
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = DensityUtils.dpToPx(context, density * 2)
    }

    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = halfStroke
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = DensityUtils.dpToPx(context, density * 2)
    }

    /**
     * lineY is shared by the Runnable, which moves it, and dispatchDraw, which draws the line at
     * it.
     */
    private var lineY = 0f
    private var animating = false
    private var speed = 10f // Pixels per frame
    private val handler = Handler(Looper.getMainLooper())
    private val frameDelay = 16L // ~60fps

    fun startAnimation() {
        // This guard stops a second Runnable from being posted while one is already looping.
        if (animating) return
        lineY = (height - padding).toFloat()
        animating = true

        // movingDown starts false, so the line first travels upward from the bottom.
        val animator = object : Runnable {
            private var movingDown = false
            override fun run() {
                val top = padding
                val bottom = (height - padding).toFloat()
                if (movingDown) {
                    // At an edge the line is clamped and then still stepped in the new direction
                    // in the same tick. For example, with bottom 894 and lineY 900, it goes to 894
                    // and then 884.
                    if (lineY >= bottom) {
                        lineY = bottom
                        movingDown = false
                    }
                    lineY += speed
                } else {
                    if (lineY <= top) {
                        lineY = top
                        movingDown = true
                    }
                    lineY -= speed
                }
                invalidate()
                handler.postDelayed(this, frameDelay.toLong())
            }
        }
        handler.post(animator)
    }

    fun stopAnimation() {
        if (!animating) return
        animating = false
        // A null token removes every pending post on this Handler, which ends the Runnable loop.
        handler.removeCallbacksAndMessages(null)
        lineY = padding
        invalidate()
    }

    private fun readDensity(context: Context): Float {
        val scale = context.resources.displayMetrics.density
        return scale
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // The vertical extent is the view's own height, inset by the padding, and the
        // half-width is one third of ovalBottom. For example, with height 900 and padding 6,
        // ovalBottom is 894 and the oval is 596 wide.
        val ovalTop = padding
        val ovalBottom = height.toFloat() - padding
        val centerX = (width / 2).toFloat()

        val ovalWidth = ovalBottom / 3

        val left = centerX - ovalWidth
        val right = (width / 2) + ovalWidth

        val ovalRect = RectF(left, ovalTop, right, ovalBottom)

        canvas.drawOval(ovalRect, outerPaint)

        // Inner Oval
        val innerTop = ovalRect.top + halfStroke
        val innerBottom = ovalRect.bottom - halfStroke
        val innerLeft = ovalRect.left + halfStroke
        val innerRight = ovalRect.right - halfStroke

        canvas.drawOval(
            RectF(innerLeft, innerTop, innerRight, innerBottom),
            innerPaint
        )

        // Draw the line inside the oval (simple horizontal line animation)
        val centerY = (ovalTop + ovalBottom) / 2f
        val a = (right - left) / 2f // horizontal semi-axis
        val b = (ovalBottom - ovalTop) / 2f // vertical semi-axis
        // Calculate x offset from center based on ellipse equation
        val y = lineY
        // The chord half-length is a·sqrt(1 − yNorm²). At the centre yNorm is 0 and the line spans
        // the full width, and at ovalTop yNorm is −1 and its length shrinks to zero.
        val yNorm = (y - centerY) / b
        val xOffset = a * kotlin.math.sqrt(1.0 - yNorm * yNorm).toFloat()
        val lineLeft = (left + right) / 2f - xOffset
        val lineRight = (left + right) / 2f + xOffset
        // Outside the oval, 1 − yNorm² is negative and sqrt returns NaN, so the line is drawn only
        // within that vertical range.
        if (y in ovalTop..ovalBottom) {
            canvas.drawLine(lineLeft, y, lineRight, y, linePaint)
        }
    }
}
