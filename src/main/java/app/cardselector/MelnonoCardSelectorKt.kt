/*
 * Draws a card row that works like a radio-button choice, with a label and an illustration chosen
 * by card type. Selection, enabled state and keyboard focus together decide the border, background
 * and text colors, and each color animates toward its target. Focus is read from the same
 * interaction source that the row's selectable modifier reports to and that FocusIndicator
 * receives, so one caller-supplied source links all three. The card content is built as a lambda
 * and handed to FocusIndicator along with the card shape and elevation.
 */
package app.cardselector

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import animation.HelyxAnimations
import focus.FocusIndicator
import app.resources.DrawableIds
import ui.text.text as MelnonoText
import app.theme.MelnonoTheme

@Composable
fun MelnonoCardSelector(
    text: String,
    illustration: CardType,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The when lists every CardType branch, so it compiles without an else, and a new type needs
    // its own drawable added here.
    val cardIllustrationResourceId = when (illustration) {
        CardType.IdCard -> DrawableIds.idCard
        CardType.Bank -> DrawableIds.bank
        CardType.Passport -> DrawableIds.passport
        CardType.Provider -> DrawableIds.provider
        CardType.Other -> DrawableIds.other
        CardType.DriversLicense -> DrawableIds.driversLicense
        CardType.ResidencePermit -> DrawableIds.residencePermit
        CardType.Visa -> DrawableIds.visa
    }
    val cardIllustration = painterResource(id = cardIllustrationResourceId)
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Selection wins over focus, so a selected card keeps the primary border even while it is
    // focused.
    val borderColorLive by animateColorAsState(
        targetValue = when {
            selected -> MelnonoTheme.colors.primary
            isFocused -> MelnonoTheme.colors.focus
            else -> MelnonoTheme.colors.border
        },
        animationSpec = HelyxAnimations.defaultSpec(),
        label = "CardSelectorBorderColorAnimation"
    )
    // Width is not animated, so it jumps between the selected width and 1 dp while the border
    // color fades.
    val borderWidthLive = when {
        selected || isFocused -> MelnonoTheme.dimensions.borderWidthSelected
        else -> borderWidthDefault
    }
    // Disabled comes before selected, so a disabled selected card shows the faint content tint
    // instead of the primary tint.
    val backgroundColorDefault = when {
        !enabled -> MelnonoTheme.colors.content.copy(alpha = 0.05f)
        selected -> MelnonoTheme.colors.primary.copy(alpha = 0.1f)
        else -> Color.Transparent
    }
    val backgroundColorLive by animateColorAsState(
        targetValue = backgroundColorDefault,
        animationSpec = HelyxAnimations.defaultSpec(),
        label = "CardSelectorBackgroundColorAnimation"
    )
    val contentColorDefault = when {
        !enabled -> MelnonoTheme.colors.contentDisabled
        else -> MelnonoTheme.colors.content
    }
    val contentColorLive by animateColorAsState(
        targetValue = contentColorDefault,
        animationSpec = HelyxAnimations.defaultSpec(),
        label = "CardSelectorContentColorAnimation"
    )
    val cardShape = MelnonoTheme.shapes.card
    val cardElevation = MelnonoTheme.dimensions.elevation
    // Indication is null, so selectable itself draws no press ripple. defaultMinSize comes before
    // padding, so the 56 dp minimum covers the padded card rather than just its contents.
    val cardContent: @Composable BoxScope.() -> Unit = {
        val theme = MelnonoTheme
        val rowModifier = Modifier
            .clip(cardShape)
            .border(borderWidthLive, borderColorLive, cardShape)
            .background(backgroundColorLive, cardShape)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick
            )
            .defaultMinSize(minHeight = cardSelectorItemHeight)
            .padding(
                horizontal = theme.dimensions.horizontalPadding,
                vertical = theme.dimensions.verticalPadding
            )
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the label all the width left over after the icon, which pushes the
            // illustration to the end edge.
            MelnonoText(text, Modifier.weight(1f), theme.typography.body, contentColorLive)
            // The image has a null content description, so accessibility services read only the
            // label. Its start padding reuses the vertical padding value as the gap.
            Image(
                cardIllustration,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = theme.dimensions.verticalPadding)
                    .size(theme.dimensions.iconSize),
                contentScale = ContentScale.Fit
            )
        }
    }
    FocusIndicator(
        interactionSource,
        cardShape,
        cardElevation,
        modifier,
        cardContent
    )
}
/**
 * Used only when the card is neither selected nor focused.
 */
private val borderWidthDefault = 1.dp
/**
 * Public minimum card height, including the vertical padding.
 */
val cardSelectorItemHeight = 56.dp
