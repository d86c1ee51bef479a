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
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.garsavex.sdk.internal.AutoSelfieScanSuccessBinding
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.SdkContainer

internal class AutoSelfieScanSuccessView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * In the layout editor a palette is built from a default BrandingConfig, so SdkContainer.instance is
     * not touched there; at runtime the shared SDK palette is used.
     */
    private val palette = if (isInEditMode) ColorPalette(BrandingConfig.Builder().build()) else SdkContainer.instance.colorPalette()

    private val binding = AutoSelfieScanSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Tints are applied once, at construction: ring uses primary, icon uses success, and glow and
     * fill share the brand colour.
     */
    init {
        binding.ring.setColorFilter(palette.primary())
        binding.icon.setColorFilter(palette.successColor())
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
        containerAnimatorX.setDuration(200)
        containerAnimatorY.setDuration(200)

        // The glow grows to 1.8 times its size, and the next pair of animators collapses it from
        // 1.8 to zero.
        val glowAnimatorX = ObjectAnimator.ofFloat(binding.glow, "scaleX", 1.0f, 1.8f)
        val glowAnimatorY = ObjectAnimator.ofFloat(binding.glow, "scaleY", 1.0f, 1.8f)
        glowAnimatorX.setDuration(200)
        glowAnimatorY.setDuration(200)

        val glowAnimatorX2 = ObjectAnimator.ofFloat(binding.glow, "scaleX", 1.8f, 0.0f)
        val glowAnimatorY2 = ObjectAnimator.ofFloat(binding.glow, "scaleY", 1.8f, 0.0f)
        glowAnimatorX2.setDuration(200)
        glowAnimatorY2.setDuration(200)

        val gradientTransitionAnimator = ObjectAnimator.ofFloat(binding.fill, "alpha", 0f, 1f)
        gradientTransitionAnimator.setDuration(200)
        gradientTransitionAnimator.addListener(StartVisibilityListener(binding))

        val animatorSet = AnimatorSet()
        animatorSet.play(containerAnimatorX).with(containerAnimatorY)
        animatorSet.play(glowAnimatorX).with(glowAnimatorY).after(containerAnimatorY)
        animatorSet.play(glowAnimatorX2).with(glowAnimatorY2).after(glowAnimatorY)
        animatorSet.play(gradientTransitionAnimator).after(glowAnimatorX2)

        animatorSet.start()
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
