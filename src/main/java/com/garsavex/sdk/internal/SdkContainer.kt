/*
 * What the SDK's views read while a verification flow runs: the strings and the palette made from
 * the branding. The running flow pushes its container and pops it when done; the views read the
 * top one.
 */
package com.garsavex.sdk.internal

import com.garsavex.sdk.Strings

class SdkContainer(val branding: BrandingConfig, private val strings: Strings) {
    private val palette = ColorPalette(branding)

    fun colorPalette(): ColorPalette = palette

    fun strings(): Strings = strings

    companion object {
        private val containers = ArrayDeque<SdkContainer>()

        val instance: SdkContainer
            get() = containers.last()

        fun push(container: SdkContainer) = containers.addLast(container)

        fun pop(): SdkContainer = containers.removeLast()

        fun colorPalette(): ColorPalette = instance.colorPalette()

        fun strings(): Strings = instance.strings()
    }
}
