/*
 * Gives Compose code an IO coroutine dispatcher, Dispatchers.IO unless a provider supplies
 * another.
 */
package dispatchers

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun interface IODispatcher {
    fun io(): CoroutineDispatcher
}

val LocalIODispatcher = staticCompositionLocalOf { IODispatcher { Dispatchers.IO } }
