/*
 * Draws a themed radio button: a bordered, clipped box whose background color and inner dot radius
 * animate between the selected and unselected looks. Both animations come from one transition
 * keyed on `selected`, so they always move together. Click handling is attached only when a
 * handler is given. The same interaction source goes to both the click modifier and
 * FocusIndicator, so the focus styling reacts to the same presses and focus changes as the ripple.
 */
package radio

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import focus.FocusIndicator
import app.theme.MelnonoTheme as HelyxTheme

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
) {
    val theme = HelyxTheme
    val primaryColor = theme.colors.radioDot
    val transition = updateTransition(
        targetState = selected,
        label = "MelnonoRadioButton"
    )
    // When deselecting (initialState true), the dot shrinks to 0 over 100 ms. When selecting, it
    // stays at 0 for 100 ms and then jumps to radioDotRadius. The spring branch is reached only
    // when both states are false.
    val size by transition.animateDp(
        transitionSpec = {
            when {
                initialState -> tween(durationMillis = 100)
                targetState -> snap(delayMillis = 100)
                else -> spring()
            }
        },
        label = "DpAnimation"
    ) { isSelected ->
        if (isSelected) theme.dimensions.radioDotRadius else 0.dp
    }
    // Uses the same timing as the dot, so the background fades out with the shrinking dot and
    // appears at the same instant the dot does.
    val color by transition.animateColor(
        transitionSpec = {
            when {
                initialState -> tween(durationMillis = 100)
                targetState -> snap(delayMillis = 100)
                else -> spring()
            }
        },
        label = "ColorAnimation"
    ) { isSelected ->
        if (isSelected) theme.colors.radioSelectedBackground else Color.Transparent
    }

    // Only clickable when a click handler is given
    val selectableModifier = if (onClick != null) {
        // Reports the selected state and radio role to accessibility services, and shows an
        // unbounded ripple with the themed radius.
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(
                bounded = false,
                radius = theme.dimensions.rippleRadius
            ),
            role = Role.RadioButton,
            onClick = onClick
        )
    } else Modifier

    FocusIndicator(
        interactionSource,
        theme.shapes.radioShape,
        theme.dimensions.radioSize,
        modifier
    ) {
        // Padding comes after border and before background, so the fill and the click area sit
        // inside the padding. propagateMinConstraints lets the unsized Canvas fill the box.
        Box(
            modifier = Modifier
                .clip(theme.shapes.radioShape)
                .border(
                    theme.dimensions.borderWidth,
                    theme.colors.radioBorder,
                    theme.shapes.radioShape
                )
                .padding(theme.dimensions.radioPadding)
                .background(color)
                .size(theme.dimensions.radioSize)
                .then(selectableModifier),
            propagateMinConstraints = true
        ) {
            // Draws the dot at the canvas centre, with its radius read from the animated value on
            // every frame.
            Canvas(modifier = Modifier.align(Alignment.Center)) {
                drawCircle(
                    color = primaryColor,
                    radius = size.toPx(),
                    style = Fill
                )
            }
        }
    }
}
