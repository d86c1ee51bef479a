/*
 * Draws a circular red shutter control whose look, accessibility label and clickability follow a
 * ShutterState, with a live press on the interaction source folded in as a pressed state. The
 * public composable derives a display state, maps it to a target colour and a label, then animates
 * the colour and crossfades between a drawn shutter, a loading indicator or a ring with a success
 * icon. The same interaction source feeds the focus border, the click handling and the press
 * tracking, so all three react to one stream of interactions. The private drawing helpers share a
 * 4dp ring stroke sized to a 64dp canvas.
 */
package shutter

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import focus.FocusIndicator
import loading.HelyxLoadingIndicator as LoadingIndicator
import app.strings.LocalStrings
import app.shutter.ShutterButtonState as ShutterState
import animation.HelyxAnimations as Motion
import app.resources.DrawableIds as Drawables
import loading.LoaderSize as IndicatorSize
import app.theme.MelnonoTheme as HelyxTheme

@Composable
fun MelnonoShutterButton(
    state: ShutterState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // A press on the interaction source shows the button as pressed
    val isPressed by interactionSource.collectIsPressedAsState()
    // Either a tracked press or a caller-supplied Pressed state gives Pressed; otherwise the
    // caller's state is shown unchanged, so a press during Loading still shows as Pressed.
    val displayState = if (isPressed || state == ShutterState.Pressed) ShutterState.Pressed else state

    // 1. Dynamic Color Mapping
    val baseColor = HelyxTheme.colors.red
    // Only Disabled (alpha 0.4) and Pressed (alpha 0.9) dim the theme red; every other state keeps
    // it fully opaque.
    val targetColor = when (displayState) {
        ShutterState.Disabled -> baseColor.copy(alpha = 0.4f)
        ShutterState.Enabled -> baseColor
        ShutterState.Pressed -> baseColor.copy(alpha = 0.9f)
        ShutterState.Loading -> baseColor
        ShutterState.Success -> baseColor
    }

    // Disabled and Pressed reuse the enabled label, and Success yields null, so no description is
    // set for it further down.
    val contentDescription = when (displayState) {
        ShutterState.Disabled -> LocalStrings.current.hlx__components_shutterButton_enabled_alt
        ShutterState.Enabled -> LocalStrings.current.hlx__components_shutterButton_enabled_alt
        ShutterState.Pressed -> LocalStrings.current.hlx__components_shutterButton_enabled_alt
        ShutterState.Loading -> LocalStrings.current.hlx__components_shutterButton_loading_alt
        ShutterState.Success -> null
    }

    FocusIndicator(
        interactionSource = interactionSource,
        shape = HelyxTheme.shapes.circle,
        borderWidth = 4.dp,
        modifier = modifier.testTag("shutter_button")
    ) {
        // Animating toward targetColor means a state change fades the colour over the standard
        // motion spec instead of jumping.
        val color by animateColorAsState(
            targetValue = targetColor,
            animationSpec = Motion.defaultSpec(),
            label = "ShutterButtonColor"
        )

        // Clicks fire only when the caller's state is Enabled, so a caller-supplied Pressed state
        // is not clickable.
        val clickableModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = state == ShutterState.Enabled,
            onClick = onClick
        )

        // Keyed on displayState, so a press toggles a crossfade between two shutter drawings even
        // though they differ only in colour.
        Crossfade(
            targetState = displayState,
            modifier = clickableModifier.semantics(mergeDescendants = true) {
                role = Role.Button
                // Every state except Enabled, including a caller-supplied Pressed, is marked
                // disabled, matching the clickable's enabled flag.
                if (state != ShutterState.Enabled) {
                    disabled()
                }
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
            },
            animationSpec = Motion.defaultSpec(),
            label = "ShutterButtonCrossfade"
        ) { targetState ->
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // Disabled, Enabled and Pressed share one drawing; they differ only through the
                // animated colour.
                when (targetState) {
                    ShutterState.Enabled, ShutterState.Disabled, ShutterState.Pressed -> {
                        Shutter(color = color)
                    }
                    ShutterState.Loading -> {
                        LoadingIndicator(size = IndicatorSize.L, color = color)
                    }
                    // The ring is drawn first, so the 32dp icon paints on top of it.
                    ShutterState.Success -> {
                        OuterRing(color = color)
                        Image(
                            painter = painterResource(Drawables.successIcon),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(color)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Shutter(color: Color) {
    // The ring is painted before the fill, so the fill would cover any overlap; at these sizes a
    // 4dp gap remains between them.
    Canvas(modifier = Modifier.size(64.dp)) {
        drawStrokedRing(color)
        drawFilledCircle(color)
    }
}

@Composable
private fun OuterRing(color: Color) {
    Canvas(modifier = Modifier.size(64.dp)) {
        drawStrokedRing(color)
    }
}

/**
 * On a 64dp canvas the 24dp radius leaves a 4dp gap inside the ring's inner edge at 28dp.
 */
private fun DrawScope.drawFilledCircle(color: Color) {
    drawCircle(
        color = color,
        radius = 48.dp.toPx() / 2, // core fill is size 48
        center = center
    )
}

private fun DrawScope.drawStrokedRing(color: Color) {
    // The ring is inset by half the stroke width so it stays inside the canvas
    val strokeWidth = 4.dp.toPx()
    // Only the width is read, so the canvas is taken as square; for 64dp and a 4dp stroke the
    // radius is 30dp, and the stroke spans 28dp to 32dp from the centre.
    val radius = (size.width - strokeWidth) / 2
    drawCircle(
        color = color,
        radius = radius,
        center = center,
        style = Stroke(width = strokeWidth)
    )
}
