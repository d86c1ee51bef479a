/*
 * Shows a Loader at size L inside a scaffold slot; the scope is not read, so placement depends on
 * the caller.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import loading.HelyxLoadingIndicator
import loading.LoaderSize

/** Renders the loader. */
internal object LoaderLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        HelyxLoadingIndicator(
            size = LoaderSize.L,
        )
    }
}
