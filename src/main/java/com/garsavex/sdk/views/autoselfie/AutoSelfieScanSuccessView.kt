/*
 * Plays a short success animation for the auto-selfie scan on an inflated layout of ring, icon,
 * glow and fill images. The images are tinted from the SDK palette at construction.
 * startAnimation() then builds one AnimatorSet from scale and fade animators and starts it. A
 * nested listener reveals the fill image when its fade begins.
 */
package com.garsavex.sdk.views.autoselfie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.Animator
import androidx.core.animation.AnimatorListenerAdapter
import androidx.core.animation.AnimatorSet
import androidx.core.animation.ObjectAnimator
import com.garsavex.sdk.internal.AutoSelfieScanSuccessBinding
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.SdkContainer
import theme.Theme

internal class AutoSelfieScanSuccessView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * In the layout editor a palette is built from a default Theme, so SdkContainer.instance is
     * not touched there; at runtime the shared SDK palette is used.
     */
    private val palette = if (isInEditMode) ColorPalette(Theme.Builder().build()) else SdkContainer.instance.palette()

    private val binding = AutoSelfieScanSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Tints are applied once, at construction: ring uses primary, icon uses success, and glow and
     * fill share the brand colour.
     */
    init {
        binding.ring.setColorFilter(palette.primary())
        binding.icon.setColorFilter(palette.success())
        binding.glow.setColorFilter(palette.brand())
        binding.fill.setColorFilter(palette.brand())
    }

    fun startAnimation() {
        // The fill is hidden first so it stays out of sight until its fade animator starts and
        // StartVisibilityListener makes it visible again.
        binding.fill.visibility = INVISIBLE

        // The whole layout scales from 0.16 to full size, so a 100 px badge starts at 16 px.
        val containerAnimatorX = ObjectAnimator.ofFloat(binding.root, "scaleX", 0.16f, 1.0f)
        val containerAnimatorY = ObjectAnimator.ofFloat(binding.root, "scaleY", 0.16f, 1.0f)
        containerAnimatorX.B(200)
        containerAnimatorY.B(200)

        // The glow grows to 1.8 times its size, and the next pair of animators collapses it from
        // 1.8 to zero.
        val glowAnimatorX = ObjectAnimator.ofFloat(binding.glow, "scaleX", 1.0f, 1.8f)
        val glowAnimatorY = ObjectAnimator.ofFloat(binding.glow, "scaleY", 1.0f, 1.8f)
        glowAnimatorX.B(200)
        glowAnimatorY.B(200)

        val glowAnimatorX2 = ObjectAnimator.ofFloat(binding.glow, "scaleX", 1.8f, 0.0f)
        val glowAnimatorY2 = ObjectAnimator.ofFloat(binding.glow, "scaleY", 1.8f, 0.0f)
        glowAnimatorX2.B(200)
        glowAnimatorY2.B(200)

        val gradientTransitionAnimator = ObjectAnimator.ofFloat(binding.fill, "alpha", 0f, 1f)
        gradientTransitionAnimator.B(200)
        gradientTransitionAnimator.e(StartVisibilityListener(binding))

        val animatorSet = AnimatorSet()
        animatorSet.play(containerAnimatorX).c(containerAnimatorY)
        animatorSet.play(glowAnimatorX).c(glowAnimatorY).a(containerAnimatorY)
        animatorSet.play(glowAnimatorX2).c(glowAnimatorY2).a(glowAnimatorY)
        animatorSet.play(gradientTransitionAnimator).a(glowAnimatorX2)

        animatorSet.F()
    }


    /**
     * Sets the fill to VISIBLE in onAnimationStart so that it appears at alpha 0 while the alpha
     * is ramping up.
     */
    class StartVisibilityListener(private val binding: AutoSelfieScanSuccessBinding) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            binding.fill.visibility = View.VISIBLE
        }

    }
}
