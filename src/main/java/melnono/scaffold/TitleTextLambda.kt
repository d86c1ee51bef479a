/*
 * Renders the word Title through alignedText, with the bare Modifier run through the scope's
 * contentModifier.
 */
package melnono.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.MelnonoTheme
import ui.text.alignedText

/** "Title" text in the theme's title style. */
internal object TitleTextLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        // The style is read on each composition into a local value, so the object keeps no state
        // between calls.
        val style =
            MelnonoTheme.typography.title
        alignedText(
            text = "Title",
            modifier = scope.contentModifier(Modifier),
            style = style,
        )
    }
}
