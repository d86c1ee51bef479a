/*
 * Lays out a checkbox beside a text label, with the whole row acting as one toggle. The checkbox
 * sits in a square that is at least the minimum touch size. Its own click handling is switched off
 * by a null callback, while the shared interaction source lets the row's interactions reach it.
 * Once the label is laid out, the midpoint of its first line is measured and stored as top
 * padding, which recomposes the label so that line is centred on the checkbox.
 */
package compose.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import kotlin.math.max
import kotlin.math.roundToInt
import app.theme.MelnonoTheme as HelyxTheme
import ui.text.text
import util.lineHeightInDp

@Composable
public fun MelnonoCheckboxWithLabel(
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val toggleableState = ToggleableState(checked)
    val density = LocalDensity.current
    // The box is the larger of the body line height and the minimum touch size. For example, a
    // 20dp line height with a 48dp minimum gives a 48dp box.
    val dimSize = lineHeightInDp(HelyxTheme.typography.body, density)
    val boxSize =
        if (dimSize > HelyxTheme.dimens.minTouch) {
            dimSize
        } else {
            HelyxTheme.dimens.minTouch
        }
    val initValue = 0
    // Top padding of the label that centres its first line on the checkbox box.
    val topPadding = remember(text) { mutableStateOf(initValue) }
    // Half the box height in pixels, which is the y position the centre of the label's first line
    // should reach.
    val centerY = density.run { (boxSize / 2f).toPx() }

    // The row shows no indication of its own, and clicks anywhere on it report the negated checked
    // value.
    Row(
        modifier =
        modifier
            .triStateToggleable(
                state = toggleableState,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onClick = { onCheckedChange?.invoke(!checked) },
            )
            .testTag("melnono_checkbox_with_label_tag"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            Modifier.align(Alignment.Top).size(boxSize),
        ) {
            MelnonoCheckbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.align(Alignment.Center),
                interactionSource = interactionSource,
            )
        }
        text(
            text = text,
            modifier = Modifier.padding(
                start = HelyxTheme.dimens.spacingSmall,
                top = density.run { topPadding.value.toDp() },
            ),
            style = HelyxTheme.typography.body,
            color = HelyxTheme.colors.onSurface,
            onTextLayout = {
                if (it.lineCount > initValue) {
                    val textHeight =
                        (it.getLineBottom(initValue) + it.getLineTop(initValue)) / 2f
                    // With a 48dp box at density 2, centerY is 48px; a first line spanning 0 to
                    // 40px has midpoint 20, giving 28px of padding. A line taller than the box
                    // gives a negative difference, which is clamped to 0.
                    topPadding.value = max(initValue.toFloat(), centerY - textHeight).roundToInt()
                }
            },
        )
    }
}
