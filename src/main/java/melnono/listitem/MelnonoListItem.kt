/*
 * Draws a clickable row whose body fills the width left between optional leading and trailing
 * slots, with theme colour and body text style provided to all slot content. One interaction
 * source goes to both FocusIndicator and clickable, so both see the same press and focus events.
 */
package melnono.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import focus.FocusIndicator
import app.theme.MelnonoTheme as HelyxTheme

/**
 * The default interaction source is remembered, so it survives recomposition; callers can pass
 * their own to watch presses.
 */
@Composable
fun MelnonoListItem(
    body: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember {
        MutableInteractionSource()
    }
) {
    val shape = HelyxTheme.shapes.item
    val color = HelyxTheme.colors.content
    FocusIndicator(
        interactionSource,
        shape,
        HelyxTheme.dimensions.spacing,
        modifier.heightIn(max = DisplayMaxHeight)
    ) {
        // A null indication means clicks draw no ripple. propagateMinConstraints passes the Box's
        // minimum size on to the Row.
        Box(
            modifier = Modifier.clickable(interactionSource, null, role = Role.Button, onClick = onClick)
                .clip(shape),
            propagateMinConstraints = true
        ) {
            CompositionLocalProvider(
                LocalContentColor provides color,
                LocalTextStyle provides HelyxTheme.typography.body
            ) {
                // The row is at least 24 dp tall even when every slot is empty.
                Row(
                    Modifier.defaultMinSize(minHeight = VerticalPadding),
                    Arrangement.spacedBy(HelyxTheme.dimensions.spacing),
                    Alignment.CenterVertically
                ) {
                    // A missing slot adds no child, so spacedBy adds no gap for it.
                    if (leading != null) {
                        Box {
                            leading()
                        }
                    }
                    // weight(1f) measures the body after the other slots, which keeps trailing at
                    // the end edge.
                    Box(modifier = Modifier.weight(1f)) {
                        body();
                    }
                    if (trailing != null) {
                        Box {
                            trailing()
                        }
                    }
                }
            }
        }
    }
}

private val DisplayMaxHeight = 400.dp

private val VerticalPadding = 24.dp
