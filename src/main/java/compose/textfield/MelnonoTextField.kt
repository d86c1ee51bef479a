/*
 * Draws a single-line themed text input: a caption label on top, a bordered row with optional
 * leading and trailing icons around the editable text, and optional helper and link lines below.
 * All public overloads end in a BasicTextField whose decorationBox passes the editable text to a
 * private decoration composable. The IconType overload first turns each icon into a composable
 * slot, then hands everything to the slot overload. Style is rebuilt on every composition from
 * enabled, error and the focus state of the shared interaction source. That same source must reach
 * both the style function and BasicTextField, or focus will never show in the border.
 */
package compose.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import icon.HelyxIcon
import icon.size.IconSize
import icons.IconType
import textinput.ColorBox
import app.theme.MelnonoTheme as HelyxTheme

/**
 * Builds a new MelnonoTextFieldStyle on every composition from theme values, with no remember call,
 * so theme, enabled, error and focus changes all show up directly. A caller passes the result to
 * both BasicTextField and the decoration box, so the text color, cursor and frame stay consistent.
 */
@Composable
private fun rememberMelnonoTextFieldStyle(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource
): MelnonoTextFieldStyle {
    // Reading focus from the caller's interaction source makes this function recompose when
    // BasicTextField gains or loses focus. That switches the border between ColorBox.width and
    // 1.dp.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Border
    val width = if (isFocused) ColorBox.width else 1.dp

    // Error outranks focus, so a focused field in error keeps the error color and only the width
    // shows focus.
    val borderColor = when {
        isError -> HelyxTheme.colors.error
        isFocused -> HelyxTheme.colors.primary
        else -> HelyxTheme.colors.outline
    }

    // Background (5% alpha when disabled)
    val backgroundColor = if (enabled) {
        HelyxTheme.colors.surface
    } else {
        HelyxTheme.colors.onSurface.copy(alpha = 0.05f)
    }

    // Text
    val textColor = HelyxTheme.colors.onSurface
    // The label and the helper line share this color, so an error recolors both while the typed
    // text stays onSurface.
    val labelColor = if (isError) HelyxTheme.colors.error else HelyxTheme.colors.secondary

    // Shape
    val shape = HelyxTheme.shapes.small

    return MelnonoTextFieldStyle(
        borderWidth = width,
        borderColor = borderColor,
        backgroundColor = backgroundColor,
        textColor = textColor,
        labelColor = labelColor,
        shape = shape
    )
}

/**
 * Convenience overload that takes IconType values instead of composable slots. It keeps defaults
 * and behavior identical by forwarding every argument unchanged. Its own name keeps a call that
 * gives no icon from matching both String overloads.
 */
@Composable
fun melnonoTextFieldWithIcons(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    leadingIcon: IconType? = null,
    trailingIcon: IconType? = null,
    helperText: String? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Each non-null IconType becomes a lambda that draws MelnonoTextFieldIcon. Null stays null, so
    // the decoration box skips that side entirely instead of drawing an empty slot.
    val leadingContent: (@Composable () -> Unit)? = if (leadingIcon != null) {
        { MelnonoTextFieldIcon(leadingIcon) }
    } else {
        null
    }
    val trailingContent: (@Composable () -> Unit)? = if (trailingIcon != null) {
        { MelnonoTextFieldIcon(trailingIcon) }
    } else {
        null
    }
    // Because leadingContent and trailingContent are composable lambdas, this call resolves to the
    // String slot overload below rather than back to this one.
    MelnonoTextField(
        value = value,
        onValueChange = onValueChange,
        label = label,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
        helperText = helperText,
        linkText = linkText,
        onLinkClick = onLinkClick,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource
    )
}

/**
 * String overload. The caller owns the text and must feed each onValueChange result back as value,
 * or typing will not stick.
 */
@Composable
fun MelnonoTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    helperText: String? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The style must be computed from the same interactionSource that goes to BasicTextField
    // below, since that source is what reports focus.
    val style = rememberMelnonoTextFieldStyle(enabled, isError, interactionSource)

    // singleLine is fixed to true here and cannot be overridden. The modifier applies to the whole
    // decorated block, label and helper lines included, not just the bordered row. Text and cursor
    // both use style.textColor.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = HelyxTheme.typography.body1.copy(color = style.textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(style.textColor),
        decorationBox = { innerTextField ->
            MelnonoTextFieldDecorationBox(
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                helperText = helperText,
                linkText = linkText,
                onLinkClick = onLinkClick,
                isError = isError,
                style = style,
                innerTextField = innerTextField
            )
        }
    )
}

/**
 * Same as the String overload, except that the TextFieldValue also carries selection and
 * composition, so the caller can set or read the cursor position.
 */
@Composable
fun MelnonoTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    helperText: String? = null,
    linkText: String? = null,
    onLinkClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Style is derived exactly as in the String overload, so both overloads look and react to
    // focus the same way.
    val style = rememberMelnonoTextFieldStyle(enabled, isError, interactionSource)

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = HelyxTheme.typography.body1.copy(color = style.textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(style.textColor),
        decorationBox = { innerTextField ->
            MelnonoTextFieldDecorationBox(
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                helperText = helperText,
                linkText = linkText,
                onLinkClick = onLinkClick,
                isError = isError,
                style = style,
                innerTextField = innerTextField
            )
        }
    )
}

/**
 * Lays out, top to bottom, the label, the bordered input row, then the helper line and link line
 * when they are given, all spaced by xxs. Only innerTextField is editable; everything else is
 * drawn around it. In the row, the border is drawn before the background, and both come before
 * clip and padding, so the padding sits inside the frame.
 */
@Composable
private fun MelnonoTextFieldDecorationBox(
    label: String,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    helperText: String?,
    linkText: String?,
    onLinkClick: (() -> Unit)?,
    isError: Boolean,
    style: MelnonoTextFieldStyle,
    innerTextField: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(HelyxTheme.spacing.xxs)
    ) {
        // Label
        ui.text.text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            style = HelyxTheme.typography.caption,
            color = style.labelColor
        )

        // Bordered input row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(style.borderWidth, style.borderColor, style.shape)
                .background(style.backgroundColor, style.shape)
                .clip(style.shape)
                .padding(
                    horizontal = HelyxTheme.spacing.m,
                    vertical = HelyxTheme.spacing.s
                ),
            horizontalArrangement = Arrangement.spacedBy(HelyxTheme.spacing.xs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons and input take the text color as content color
            CompositionLocalProvider(LocalContentColor provides style.textColor) {
                // Icons are invoked inside the content-color provider, so MelnonoTextFieldIcon tints
                // them with the text color.
                leadingIcon?.invoke()
                // The weighted Box takes all width left after the icons, so the icons keep their
                // natural size at the row's ends.
                Box(modifier = Modifier.weight(1f)) {
                    innerTextField()
                }
                trailingIcon?.invoke()
            }
        }

        // A null helperText removes the whole line. An empty string still draws the icon row.
        if (helperText != null) {
            // HelperText reads LocalContentColor for its text, so providing labelColor here makes
            // an error recolor the helper text too.
            CompositionLocalProvider(LocalContentColor provides style.labelColor) {
                HelperText(
                    text = helperText,
                    isError = isError,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The link line appears whenever linkText is non-null, even without onLinkClick. In that
        // case it is drawn but does nothing when tapped.
        if (linkText != null) {
            LinkText(
                text = linkText,
                onClick = onLinkClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Draws an icon at size M tinted with the current LocalContentColor. Inside the input row that
 * color is the field's text color; anywhere else it follows the surrounding content color.
 */
@Composable
fun MelnonoTextFieldIcon(
    iconType: IconType,
    modifier: Modifier = Modifier
) {
    HelyxIcon(
        iconType,
        modifier,
        IconSize.M,
        tint = LocalContentColor.current
    )
}

/**
 * One line with an Error icon when isError is true and an Info icon otherwise, followed by caption
 * text in the current content color.
 */
@Composable
private fun HelperText(
    text: String,
    isError: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HelyxTheme.spacing.xxs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No tint is passed here, unlike in LinkText. The small vertical padding gives the S-size
        // icon some space above and below.
        HelyxIcon(
            if (isError) IconType.Error else IconType.Info,
            Modifier.padding(vertical = HelyxTheme.spacing.xxxs),
            IconSize.S
        )
        // Weight 1f gives the text all the width left after the icon.
        ui.text.text(
            text = text,
            modifier = Modifier.weight(1f),
            style = HelyxTheme.typography.caption,
            color = LocalContentColor.current
        )
    }
}

/**
 * A primary-colored Info icon next to link-styled text. Unlike the helper line, it keeps its color
 * when the field is in error.
 */
@Composable
private fun LinkText(
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(HelyxTheme.spacing.xxs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HelyxIcon(
            IconType.Info,
            Modifier.padding(vertical = HelyxTheme.spacing.xxxs),
            IconSize.S,
            tint = HelyxTheme.colors.primary
        )
        // The weight modifier is built once so the text takes the same width whether or not it is
        // clickable.
        val weighted = Modifier.weight(1f)
        // clickable is added only when onClick is non-null. Otherwise the text is laid out the
        // same way but takes no clicks.
        ui.text.text(
            text = text,
            modifier = onClick?.let { weighted.clickable(onClick = it) } ?: weighted,
            style = HelyxTheme.typography.link,
            color = HelyxTheme.colors.primary
        )
    }
}
