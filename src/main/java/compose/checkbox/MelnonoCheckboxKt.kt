/*
 * Draws a square checkbox whose fill colour animates between off and on, inside a FocusIndicator
 * that shares the caller's interaction source. The checked flag becomes a ToggleableState, which
 * drives both a colour transition and whether the check icon is drawn. The toggle behaviour,
 * ripple and test tag are added only when a change callback is supplied. A caller such as the
 * labelled variant can therefore pass null, handle clicks itself and still feed interaction events
 * through the same source.
 */
package compose.checkbox

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import focus.FocusIndicator
import icon.HelyxIcon
import icon.size.IconSize
import icons.IconType
import app.theme.MelnonoTheme as HelyxTheme

@Composable
public fun MelnonoCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // ToggleableState built from a Boolean is only On or Off, so the Indeterminate branch below is
    // only there to keep the when exhaustive.
    val toggleableState =
        ToggleableState(
            checked,
        )
    // The transition is keyed on the state, so every change of checked starts a colour animation
    // from the current colour toward the new target.
    val boxColor by updateTransition(
        targetState = toggleableState,
        label = "MelnonoCheckbox",
    ).animateColor(
        transitionSpec = {
            when {
                // Turning on fades the fill in over 100 ms.
                initialState == ToggleableState.Off -> tween(
                    durationMillis = 100,
                )

                // Turning off keeps the old colour for a 100 ms delay and then switches to the
                // unfilled colour in a single step, with no fade.
                targetState == ToggleableState.Off -> snap(
                    100,
                )

                else -> spring()
            }
        },
        label = "ColorAnimation",
        targetValueByState = {
            when (it) {
                ToggleableState.On, ToggleableState.Indeterminate -> HelyxTheme.colors.primary
                // With an unspecified colour the background adds no fill, so only the border
                // outlines the box.
                ToggleableState.Off -> Color.Unspecified
            }
        },
    )
    FocusIndicator(
        interactionSource,
        HelyxTheme.shapes.small,
        HelyxTheme.dimens.spacingSmall,
        modifier,
    ) {
        // Clip comes first so that the border and background follow the small shape. requiredSize
        // fixes the box size whatever constraints arrive, and the inner padding insets the check
        // icon.
        var boxModifier: Modifier =
            Modifier
                .clip(HelyxTheme.shapes.small)
                .border(HelyxTheme.dimens.borderWidth, HelyxTheme.colors.outline, HelyxTheme.shapes.small)
                .requiredSize(HelyxTheme.dimens.checkboxSize)
                .background(boxColor)
                .padding(HelyxTheme.dimens.spacingSmall)
        // The box is only interactive when a change callback is given.
        if (onCheckedChange != null) {
            // onClick only reports the negated value and the checkbox keeps no state of its own,
            // so it changes only when the caller passes a new checked value back. The ripple is
            // unbounded with a fixed radius, so it can spread past the clipped box.
            boxModifier =
                boxModifier
                    .triStateToggleable(
                        state = toggleableState,
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = false,
                            radius = HelyxTheme.dimens.rippleRadius,
                        ),
                        role = Role.Checkbox,
                        onClick = { onCheckedChange?.invoke(!checked) },
                    )
                    .testTag("melnono_checkbox_tag")
        }
        // propagateMinConstraints passes the box's minimum size on to its content.
        Box(
            modifier = boxModifier,
            propagateMinConstraints = true,
        ) {
            // The icon is drawn only while checked, centred and tinted to contrast with the
            // primary fill.
            if (checked) {
                HelyxIcon(
                    IconType.Check,
                    Modifier.align(Alignment.Center),
                    IconSize.S,
                    tint = HelyxTheme.colors.onPrimary,
                )
            }
        }
    }
}
