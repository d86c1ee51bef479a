/*
 * Switches the integrator's configuration sets for the SDK's screens.
 */
package com.garsavex.sdk.internal

class FeatureFlags(
    private val closeButtonAtEnd: Boolean = false,
    private val customLogoEnabled: Boolean = false,
    private val hideDefaultLogo: Boolean = false,
    val selfieFaceFeedback: Toggle = Toggle.OFF,
    val selfieFaceDetection: Toggle = Toggle.OFF,
    val faceDetectorEnabled: Boolean = true,
    val lowLightNotificationEnabled: Boolean = false,
    val autoCaptureDelaySeconds: Long = 0,
) {
    enum class Toggle {
        ON, OFF;

        companion object {
            fun isEnabled(toggle: Toggle?) = toggle == ON
        }
    }

    /**
     * Told when the integrator's flags change while a screen shows.
     */
    fun interface Observer {
        fun onFlagsChanged(flags: FeatureFlags)
    }

    fun closeButtonAtEnd() = closeButtonAtEnd

    fun customLogoEnabled() = customLogoEnabled

    fun hideDefaultLogo() = hideDefaultLogo
}
