/*
 * Supplies a Strings proxy and a composable that provides it as LocalStrings to the content under
 * test. The proxy answers equals and hashCode by identity, since its else branch returns a String
 * where those calls need a Boolean or an int.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.garsavex.sdk.Strings
import java.lang.reflect.Proxy

// Texts for the screens under test: every getter answers its own key (getVrff_close -> "vrff_close").
val testStrings = Proxy.newProxyInstance(Strings::class.java.classLoader, arrayOf(Strings::class.java)) { proxy, method, args ->
    when (method.name) {
        "equals" -> proxy === args[0]
        "hashCode" -> System.identityHashCode(proxy)
        else -> method.name.removePrefix("get").replaceFirstChar { it.lowercase() }
    }
} as Strings

@Composable
fun WithTestStrings(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStrings provides testStrings, content = content)
}
