/*
 * Draws the main call-to-action button, filled with the theme's primary colour and holding text
 * with an optional leading icon. Presses are read from an interaction source that is also passed
 * to MelnonoButton. The button stretches to the full available width, up to a maximum.
 */
package ui.button

import icons.IconType
import shape.ButtonShape
import app.theme.MelnonoTheme as HelyxTheme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun primaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    icon: IconType? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    shape: ButtonShape = HelyxTheme.shapes.button.primary,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val isPressed by interactionSource.collectIsPressedAsState()

    val containerColor =
        when {
            // The pressed or loading case is checked first, so a button that is both loading and
            // disabled gets 80% opacity, not 40%.
            isPressed || loading -> HelyxTheme.colors.primary.copy(alpha = 0.8f)
            !enabled -> HelyxTheme.colors.primary.copy(alpha = 0.4f)
            else -> HelyxTheme.colors.primary
        }

    MelnonoButton(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = HelyxTheme.colors.onPrimary,
        outlined = false,
        interactionSource = interactionSource,
        modifier =
            modifier
                .widthIn(max = maxWidth)
                .fillMaxWidth(),
    ) { isLoading ->
        MelnonoButtonContent(
            text = text,
            leadingContent = icon,
            loading = isLoading,
        )
    }
}
