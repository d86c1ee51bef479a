/*
 * Draws a clickable button whose colors animate and whose content crossfades when loading flips.
 * MelnonoButton resolves the shape and animates both colors with one spec, chosen by whether loading
 * just changed. It hands each crossfade branch its own loading value. MelnonoButtonContent supplies
 * a typical icon, label and loader for that content lambda.
 */
package ui.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import animation.HelyxAnimations
import focus.FocusIndicator
import icon.HelyxIcon
import icons.IconType
import icon.size.IconSize
import loading.HelyxLoadingIndicator
import loading.LoaderSize
import shape.ButtonShape
import app.theme.MelnonoTheme as HelyxTheme

val maxWidth: Dp = 600.dp

@Composable
fun MelnonoButton(
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    shape: ButtonShape,
    backgroundColor: Color,
    contentColor: Color,
    outlined: Boolean,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    minSize: Dp = 56.dp,
    contentPadding: Dp = HelyxTheme.spacing.large,
    content: @Composable RowScope.(loading: Boolean) -> Unit,
) {
    // Holds the loading value of the previous composition, so that a change of it
    // animates the colors with a different spec.
    var previousLoading by remember { mutableStateOf(loading) }
    // SideEffect runs after the composition commits, so the composition in which loading changes
    // still reads the old value; the write then recomposes with both values equal.
    SideEffect { previousLoading = loading }

    // Example: loading goes from false to true while previousLoading is still false, so the color
    // changes made in that composition get emphasizedSpec; other color changes use defaultSpec.
    val colorAnimationSpec: AnimationSpec<Color> =
        if (previousLoading == loading) HelyxAnimations.defaultSpec() else HelyxAnimations.emphasizedSpec()

    // The when has no else branch, so a new ButtonShape subtype will not compile until it maps to
    // a shape here; Custom rounds all corners by its cornerRadius.
    val buttonShape: Shape = when (shape) {
        ButtonShape.Small -> HelyxTheme.shapes.small
        ButtonShape.Medium -> HelyxTheme.shapes.medium
        ButtonShape.Large -> HelyxTheme.shapes.large
        ButtonShape.Round -> HelyxTheme.shapes.circle
        is ButtonShape.Custom -> RoundedCornerShape(shape.cornerRadius)
    }

    val animatedBackgroundColor by animateColorAsState(
        backgroundColor,
        colorAnimationSpec,
        label = "ButtonContainerColorAnimation",
    )
    val animatedContentColor by animateColorAsState(
        contentColor,
        colorAnimationSpec,
        label = "ButtonContentColorAnimation",
    )

    // The caller's modifier and the interaction source go to FocusIndicator, while the inner Box
    // builds its own Modifier chain.
    FocusIndicator(interactionSource, buttonShape, HelyxTheme.spacing.medium, modifier) {
        // Clicks are off while loading even if enabled is true, and indication is null, so no
        // ripple is drawn; clip comes last so children are cut to the button shape, and
        // propagateMinConstraints passes the Box's minimum size down to the Row.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled && !loading,
                    role = Role.Button,
                    onClick = onClick,
                )
                .let { if (outlined) it.border(1.dp, animatedContentColor, buttonShape) else it }
                .background(animatedBackgroundColor, buttonShape)
                .clip(buttonShape),
            propagateMinConstraints = true,
        ) {
            // Descendants reading LocalContentColor get the target contentColor, not the animated
            // value used by the border.
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                // Entering and leaving rows both fade with emphasizedSpec, so during a loading
                // switch two copies of the content are briefly drawn in the Box.
                AnimatedContent(
                    targetState = loading,
                    transitionSpec = {
                        fadeIn(HelyxAnimations.emphasizedSpec()) togetherWith
                            fadeOut(HelyxAnimations.emphasizedSpec())
                    },
                    label = "ButtonLoadingAnimation",
                ) { isLoading ->
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minWidth = minSize, minHeight = minSize)
                            .padding(contentPadding),
                        horizontalArrangement = Arrangement.spacedBy(
                            HelyxTheme.spacing.small,
                            Alignment.CenterHorizontally,
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Passing the branch's isLoading rather than the outer loading keeps the
                        // fading-out copy in its previous state.
                        content(isLoading)
                    }
                }
            }
        }
    }
}

/**
 * Emits the optional icon, the label and, while loading, a loader as siblings, so inside
 * MelnonoButton's Row they sit side by side with small spacing, centered.
 */
@Composable
fun MelnonoButtonContent(
    text: String,
    leadingContent: IconType?,
    loading: Boolean,
    defaultStyle: TextStyle = HelyxTheme.typography.label,
    loaderSize: LoaderSize = LoaderSize.M,
) {
    if (leadingContent != null) {
        HelyxIcon(leadingContent, size = IconSize.M)
    }
    ui.text.text(text, style = defaultStyle)
    // The loader is added after the text instead of replacing it, so the label stays visible while
    // loading.
    if (loading) {
        HelyxLoadingIndicator(size = loaderSize)
    }
}
