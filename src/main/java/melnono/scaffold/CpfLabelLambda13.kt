/*
 * Shows the CPF prompt through MelnonoContent with cpfFieldLambda12 as its overLineRegion.
 * topBarLambda14 uses it as headerRegion.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable

internal val cpfLabelLambda13: @Composable MelnonoScaffoldScope.() -> Unit = {
    MelnonoContentWithSlots(
        title = "Please enter your CPF number",
        trailing = cpfFieldLambda12,
    )
}
