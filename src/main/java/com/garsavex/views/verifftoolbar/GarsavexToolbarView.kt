/*
 * Renders a toolbar with a brand logo and a close button, driven by a feature that holds
 * ToolbarState. When attached to a window it works out whether a custom logo is configured and
 * dispatches that to the feature. The feature answers with state, which showState applies to the
 * logo and the close button position. In the layout editor, default strings and palette are used
 * and nothing is dispatched. The close button only becomes visible and clickable once
 * setOnCloseListener is called.
 */
package com.garsavex.views.verifftoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.Strings
import com.garsavex.sdk.internal.ColorPalette
import com.garsavex.sdk.internal.Edge
import com.garsavex.sdk.internal.FeatureLazy
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.ToolbarBinding
import com.garsavex.sdk.internal.ToolbarEffect
import com.garsavex.sdk.internal.ToolbarState
import com.garsavex.sdk.internal.ViewFeature
import com.garsavex.sdk.internal.flipForRtl
import com.garsavex.sdk.internal.layoutInflater
import resources.BrandDrawables
import resources.ToolbarDrawables

class GarsavexToolbarView(context: Context, attrs: AttributeSet?) :
    ViewFeature<ToolbarState, ToolbarActions, ToolbarEffect>(context, attrs) {

    /**
     * In edit mode, DefaultStrings is used instead of SdkContainer so the view can render in the
     * layout editor.
     */
    private val strings: Strings = if (isInEditMode) DefaultStrings() else SdkContainer.strings()
    private val binding = ToolbarBinding.inflate(layoutInflater, this)
    private val resourcesProvider: ResourcesProvider
    private val sessionFlags = if (isInEditMode) ColorPalette.defaultPalette() else SdkContainer.colorPalette()
    /**
     * getFeature reads the value of this holder, which gets the feature through featureProvider
     * and is typed by the state, action and effect classes.
     */
    private val feature =
        FeatureLazy({ featureProvider }, ToolbarState::class, ToolbarActions::class, ToolbarEffect::class)

    init {
        resourcesProvider = ResourcesProvider(context, sessionFlags)
        // The icon stays invisible until showState supplies state; only the editor preview shows a
        // sample icon straight away.
        binding.toolbarBrandIcon.visibility = View.INVISIBLE
        if (isInEditMode) {
            binding.toolbarBrandIcon.setImageResource(ToolbarDrawables.brandIconPreview)
            binding.toolbarBrandIcon.visibility = View.VISIBLE
        }
    }

    override fun getFeature() = feature.value

    override fun showEffect(effect: ToolbarEffect) {
        // The toolbar has no effects to show.
    }

    override fun onAttachedToWindow() = super.onAttachedToWindow().also {
        if (!isInEditMode) {
            // A logo counts as custom if the palette's logo resource differs from the default or
            // an override is set. For example, the default logo with no override gives false, and
            // the presenter then chooses between the default logo and none.
            val showLogo =
                sessionFlags.logoResId() != BrandDrawables.defaultLogo || sessionFlags.logoOverride() != null
            dispatch(ToolbarActions.LogoVisibilityAction(showLogo))
        }
    }

    override fun showState(state: ToolbarState) {
        binding.toolbarBrandIcon.apply {
            // state.logo can be null, which clears the image while the icon is still made visible.
            setImageDrawable(state.logo)
            visibility = View.VISIBLE
        }
        // The close button goes to the end edge when closeAtEnd is true and back to the start
        // edge when it is false.
        binding.toolbarBtnClose.flipForRtl(if (state.closeAtEnd) Edge.END else Edge.START)
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        binding.toolbarBtnClose.apply {
            visibility = View.VISIBLE
            contentDescription = strings.vrff_close
            setOnClickListener { onCloseClicked(onClose) }
            setImageDrawable(resourcesProvider.icon(ToolbarDrawables.close))
        }
    }

    private fun onCloseClicked(onClose: () -> Unit) = onClose.invoke()
}
