/*
 * The lesser actions beside primaryButton: secondaryButton is outlined in the primary colour,
 * textButton is borderless link-coloured text. Both stretch like primaryButton and dim when
 * disabled.
 */
package ui.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.MelnonoTheme

@Composable
fun secondaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // Same as textButton, but with outlined set and the primary colour instead of the link colour.
    flatButton(onClick, text, modifier, enabled, loading, MelnonoTheme.colors.primary, outlined = true)
}

@Composable
fun textButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    flatButton(onClick, text, modifier, enabled, loading, MelnonoTheme.colors.linkColor, outlined = false)
}

/**
 * Both public buttons end here, so they share the primary button's shape token and a transparent
 * background; only the colour and outlined differ. When disabled, the colour keeps its hue but its
 * alpha is set to 0.4.
 */
@Composable
private fun flatButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    color: Color,
    outlined: Boolean,
) {
    // widthIn(max) before fillMaxWidth lets the button fill its row up to maxWidth and no further.
    // The interaction source is remembered so it lasts across recompositions, and the content
    // reads MelnonoButton's own loading flag.
    MelnonoButton(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        shape = MelnonoTheme.shapes.button.primary,
        backgroundColor = Color.Transparent,
        contentColor = if (enabled) color else color.copy(alpha = 0.4f),
        outlined = outlined,
        interactionSource = remember { MutableInteractionSource() },
        modifier = modifier.widthIn(max = maxWidth).fillMaxWidth(),
    ) { isLoading ->
        MelnonoButtonContent(text = text, leadingContent = null, loading = isLoading)
    }
}
