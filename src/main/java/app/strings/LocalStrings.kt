/*
 * The SDK's texts for the Compose components. Hosts provide their Strings (DefaultStrings or a
 * TranslatedStrings); reading it without one fails.
 */
package app.strings

import androidx.compose.runtime.staticCompositionLocalOf
import com.garsavex.sdk.Strings

val LocalStrings = staticCompositionLocalOf<Strings> { error("LocalStrings: no Strings provided") }
