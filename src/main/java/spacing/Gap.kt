/*
 * Draws empty space whose size comes only from the caller's modifier.
 */
package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object Gap {
    @Composable
    fun render(modifier: Modifier) {
        Spacer(modifier)
    }
}
