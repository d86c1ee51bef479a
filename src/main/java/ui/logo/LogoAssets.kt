/*
 * Where the brand logo comes from: a drawable resource, a drawable a LogoProvider loads, or none.
 */
package ui.logo

import android.content.Context
import android.graphics.drawable.Drawable

fun interface LogoProvider {
    fun loadDrawable(context: Context): Drawable
}

data class LogoAssets(val source: Source) {
    sealed class Source {
        data class Resource(val res: Int) : Source()
        data class Provider(val icon: LogoProvider) : Source()
        data object None : Source()
    }
}

object DefaultLogoAssets {
    fun create(): LogoAssets = LogoRegistry.logo
}
