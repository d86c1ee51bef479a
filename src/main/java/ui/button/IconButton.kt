/*
 * Draws a round, borderless button that shows only an icon, coloured from the theme's foreground
 * colour. The same interaction source is read here for the pressed state and passed on to
 * MelnonoButton. That pressed state, along with the enabled and loading flags, picks the background
 * and icon colours. While loading, the icon is replaced by a loading indicator.
 */
package ui.button

import icons.IconType
import icon.HelyxIcon
import icon.size.IconSize
import loading.HelyxLoadingIndicator
import loading.LoaderSize
import shape.ButtonShape
import app.theme.MelnonoTheme as HelyxTheme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

@Composable
fun iconButton(
    onClick: () -> Unit,
    iconType: IconType,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Recomposes whenever the pressed state changes, so the background follows touches.
    val isPressed by interactionSource.collectIsPressedAsState()
    // A faint 20% foreground background marks a press or a loading state; otherwise the button has
    // no background.
    val containerColor =
        if (isPressed || loading) {
            HelyxTheme.colors
                .foreground
                .copy(alpha = 0.2f)
        } else {
            Color.Transparent
        }
    // A disabled button dims its icon to 40% of the foreground colour rather than hiding it.
    val contentColor =
        if (enabled) {
            HelyxTheme.colors.foreground
        } else {
            HelyxTheme.colors
                .foreground
                .copy(alpha = 0.4f)
        }

    val measurer = rememberTextMeasurer()
    val wordStyle = HelyxTheme.typography.caption.copy(fontSize = 10.sp, lineHeight = 12.sp, textAlign = TextAlign.Center)
    MelnonoButton(
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        shape = ButtonShape.Round,
        backgroundColor = containerColor,
        contentColor = contentColor,
        outlined = false,
        interactionSource = interactionSource,
        modifier =
            modifier
                .clearAndSetSemantics {
                    // Because clearAndSetSemantics drops the children's semantics, screen readers
                    // announce only this description and the button role, never the icon or the
                    // loading indicator inside.
                    this.contentDescription = contentDescription
                    role = Role.Button
                }
                // The icon is a plain placeholder, so the description shows on the button as a
                // word, one line along its bottom edge, within its bounds.
                .drawWithCache {
                    val word = measurer.measure(contentDescription, wordStyle.copy(color = contentColor), overflow = TextOverflow.Ellipsis, maxLines = 1, constraints = Constraints(maxWidth = size.width.toInt()))
                    onDrawWithContent {
                        drawContent()
                        drawText(word, topLeft = Offset((size.width - word.size.width) / 2, size.height - word.size.height))
                    }
                },
        minSize = 40.dp,
        contentPadding = HelyxTheme.spacing.medium,
        content = { isLoading ->
            // While loading, the icon is replaced by a loading indicator
            if (isLoading) {
                HelyxLoadingIndicator(size = LoaderSize.M)
            } else {
                HelyxIcon(
                    icon = iconType,
                    size = IconSize.M,
                )
            }
        },
    )
}
