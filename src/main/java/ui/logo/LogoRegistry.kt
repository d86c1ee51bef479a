/*
 * Exposes one logo asset backed by a drawable resource.
 */
package ui.logo

import app.resources.DrawableIds

internal object LogoRegistry {
    /**
     * Built on the first read of logo, then reused for every later read.
     */
    private val lazyProvider: Lazy<LogoAssets> =
        lazy {
            LogoAssets(
                source = LogoAssets.Source.Resource(res = DrawableIds.logo),
            )
        }

    val logo: LogoAssets by lazyProvider
}
