/*
 * A composable lambda with an empty body, so invoking it emits nothing.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

internal val emptyLambda2: @Composable () -> Unit = {
}
