/*
 * Builds a non-scrolling MelnonoScaffold that places the CPF prompt in the header and the button
 * column in the subtitle region.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

internal val topBarLambda14: @Composable () -> Unit = {
  MelnonoScaffold(
    topBar = ComposableSingletons.scaffoldSlotX,
    bottomBar = scaffoldLambda11,
    content = cpfLabelLambda13,
  )
}
