/*
 * A title over a secondary text, each left out when blank. With BannerTitle as the starting focus
 * the title takes focus once shown, so a screen reader starts on it.
 */
package app.text

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.focus.StartingFocusType
import app.text.style.TitledTextPosition
import app.text.style.TitledTextStyle
import app.theme.MelnonoTheme
import ui.text.text

@Composable
fun TitledText(
    mainText: String,
    secondaryText: String,
    style: TitledTextStyle,
    textPosition: TitledTextPosition = TitledTextPosition.Default,
    startingFocusType: StartingFocusType = StartingFocusType.None,
) {
    // TitledTextStyle has only Error, so this when is exhaustive with one branch; a new style will
    // not compile until it gets a colour here.
    val titleColor = when (style) {
        TitledTextStyle.Error -> MelnonoTheme.colors.error
    }
    // Needs a non-blank title because the requester is attached only to the drawn title; otherwise
    // nothing would hold it when focus is asked for.
    val focusTitle = startingFocusType == StartingFocusType.BannerTitle && mainText.isNotBlank()
    // remember keeps one requester across recompositions, so the effect asks for focus on the
    // instance attached to the title.
    val focusRequester = remember { FocusRequester() }
    // Example: Top puts MelnonoTheme.spacing.medium (16.dp) under the column; Default puts 0.dp.
    val bottom = if (textPosition == TitledTextPosition.Top) MelnonoTheme.spacing.medium else 0.dp
    Column(Modifier.fillMaxWidth().padding(bottom = bottom)) {
        if (mainText.isNotBlank()) {
            text(
                mainText,
                Modifier
                    .semantics { heading() }
                    .then(if (focusTitle) Modifier.focusRequester(focusRequester).focusable() else Modifier),
                MelnonoTheme.typography.bodyBold,
                titleColor,
            )
        }
        // isNotBlank rejects empty and whitespace-only text, so each part is dropped on its own.
        if (secondaryText.isNotBlank()) {
            text(secondaryText, style = MelnonoTheme.typography.body, color = MelnonoTheme.colors.foreground)
        }
    }
    if (focusTitle) {
        // Keyed on Unit, it runs once on entering the composition, after the title above is
        // attached, and not again on recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
