package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.branding.MelnonoBranding
import app.strings.LocalStrings
import com.garsavex.sdk.Strings

// Hands the screen's branding and texts on to a modal (a sheet or dialog) composed inside it.
@Composable
fun ModalHost(config: MelnonoBranding, strings: Strings, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStrings provides strings) { MelnonoTheme(config, content) }
}
