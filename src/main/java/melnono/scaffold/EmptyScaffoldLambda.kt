/*
 * A composable slot that emits nothing, for places where a slot must be filled.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

/** Composable that renders nothing. */
internal object EmptyScaffoldLambda :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {}
}
