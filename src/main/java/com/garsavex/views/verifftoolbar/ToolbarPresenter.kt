/*
 * Holds the toolbar state: whether the close button sits at the end edge, and which logo drawable
 * to show. The state starts with no logo, and init then sets closeAtEnd from the feature flags. A
 * LogoVisibilityAction from the view picks the logo: either a custom one loaded on the background
 * scheduler and applied on the main one, the default drawable, or none. Every change goes through
 * updateState with a copy of the current state.
 */
package com.garsavex.views.verifftoolbar

import android.graphics.drawable.Drawable
import com.garsavex.sdk.internal.FeatureFlags
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.Schedulers
import com.garsavex.sdk.internal.StatePresenter
import com.garsavex.sdk.internal.ToolbarState
import java.io.IOException
import resources.BrandDrawables

class ToolbarPresenter constructor(
    private val featureFlags: FeatureFlags,
    private val resourcesProvider: ResourcesProvider,
    private val schedulers: Schedulers
) :
    StatePresenter<ToolbarState, ToolbarActions>(
        ToolbarState(null)
    ) {

    override fun handleAction(action: ToolbarActions) {
        when (action) {
            is ToolbarActions.LogoVisibilityAction -> applyLogoVisibility(action.visible)
        }
    }

    init {
        // Both branches write closeAtEnd, so the state always matches the flag.
        if (featureFlags.closeButtonAtEnd()) {
            updateState(state.copy(closeAtEnd = true))
        } else {
            updateState(state.copy(closeAtEnd = false))
        }
    }

    private fun applyLogoVisibility(showLogo: Boolean) {
        // With showLogo true, the logo is custom-loaded if enabled and is otherwise the default.
        // With showLogo false, the logo is null if hideDefaultLogo is set and is otherwise the
        // default.
        if (showLogo) {
            if (featureFlags.customLogoEnabled()) {
                // The logo is loaded in the background; the result is applied on the main scheduler.
                schedulers.background().execute { loadLogoImage() }
            } else {
                updateState(state.copy(logo = resourcesProvider.drawable(BrandDrawables.defaultLogo)))
            }
        } else if (featureFlags.hideDefaultLogo()) {
            updateState(state.copy(logo = null))
        } else {
            updateState(state.copy(logo = resourcesProvider.drawable(BrandDrawables.defaultLogo)))
        }
    }

    /**
     * An IOException is only logged, and the state keeps its previous logo. That is null if no
     * other logo was set.
     */
    private fun loadLogoImage() = try {
        resourcesProvider.loadLogo().also {
            logger.d("Logo image loaded")
            schedulers.main().execute { updateLogo(it) }
        }
    } catch (ioException: IOException) {
        logger.d("Error loading logo image", ioException)
    }

    /**
     * This is called through the main scheduler, so the loaded drawable reaches the state on that
     * scheduler.
     */
    private fun updateLogo(drawable: Drawable) {
        updateState(state.copy(logo = drawable))
    }
}
