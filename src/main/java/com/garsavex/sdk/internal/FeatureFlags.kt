/*
 * Switches the integrator's configuration sets for the SDK's screens.
 */
package com.garsavex.sdk.internal

class FeatureFlags(
    private val closeButtonAtEnd: Boolean = false,
    private val customLogoEnabled: Boolean = false,
    private val hideDefaultLogo: Boolean = false,
) {
    fun closeButtonAtEnd() = closeButtonAtEnd

    fun customLogoEnabled() = customLogoEnabled

    fun hideDefaultLogo() = hideDefaultLogo
}
