/*
 * One shared no-op layout callback, reused as a default value.
 */
package ui.text

import androidx.compose.ui.text.TextLayoutResult

object EmptyCallback : (TextLayoutResult) -> Unit {
    override fun invoke(p1: TextLayoutResult) {
    }
}
