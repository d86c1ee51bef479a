/*
 * Shows the CPF prompt through MelnonoContent with cpfFieldLambda12 as its overLineRegion.
 * topBarLambda14 uses it as headerRegion.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import ui.scaffold.MelnonoScaffoldScope

internal val cpfLabelLambda13: @Composable MelnonoScaffoldScope.() -> Unit = {
    MelnonoContent(
        label = "Please enter your CPF number",
        overLineRegion = cpfFieldLambda12,
    )
}
