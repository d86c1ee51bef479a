/*
 * Applies banner UI properties whenever banner data is observed. It stores them on the fragment
 * and adjusts the content layout for one-third banners, then styles the buttons and binds text and
 * layout. Each step after the layout changes gets the same uiProperty and consentConfig from the
 * one BannerData.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.content.res.Configuration
import android.widget.RelativeLayout
import com.lansano.otpublishers.headless.DimenRes
import com.lansano.otpublishers.headless.cmp.ui.datamodels.BannerData

internal class UiPropertyObserver(
    private val fragment: BannerFragment,
) : (BannerData) -> Unit {
    override fun invoke(bannerData: BannerData) {
        val props = bannerData.uiProperty
        fragment.setUiProperty(props)

        val content = fragment.binding.content
        // One-third banners place the scrollable content between the title and the buttons
        if ("one_third" == props.layoutStyle) {
            // Width matches the parent and height wraps the content; the two rules below pin it
            // vertically.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )
            params.addRule(RelativeLayout.BELOW, content.titleLayout.id)
            params.addRule(RelativeLayout.ABOVE, content.buttonLayout.id)
            content.scrollContent.layoutParams = params
            // Bottom padding depends on orientation: landscape uses landscapeBottomPadding, and
            // portrait uses portraitBottomPadding.
            val bottomPadding =
                if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    fragment.resources.getDimensionPixelSize(DimenRes.landscapeBottomPadding)
                } else {
                    fragment.resources.getDimensionPixelSize(DimenRes.portraitBottomPadding)
                }
            val horizontalPadding = fragment.resources.getDimensionPixelSize(DimenRes.horizontalPadding)
            // Top padding is zero, and left and right share one value. Other layout styles keep
            // their existing params and padding.
            content.buttonLayout.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
        }
        fragment.styleButtons(bannerData.uiProperty)
        fragment.bindBannerData(bannerData, bannerData.uiProperty, bannerData.consentConfig)
        fragment.bindLayout(bannerData, bannerData.uiProperty, bannerData.consentConfig)
    }
}
