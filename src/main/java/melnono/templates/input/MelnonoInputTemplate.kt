/*
 * Renders a one-field input screen with a close header on top, a text field in the body and a
 * bottom column holding a primary action and an optional text button. The field's state is kept
 * locally but is built only from inputUIModel's text and cursorPosition. Each edit is passed
 * upward through onNumberChanged, so the caller must supply a new model for the field to show the
 * change. The error, enabled and loading flags all come from inputUIModel.
 */
package melnono.templates.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.header.closeHeader
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import compose.textfield.MelnonoTextField
import eg.InputUiModel
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffold
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.button.textButton

/**
 * Reusable input template component.
 */
@Composable
fun MelnonoInputTemplate(
    title: String,
    label: String,
    helperText: String,
    primaryButtonText: String,
    linkText: String? = null,
    errorText: String? = null,
    inputUIModel: InputUiModel,
    onCloseClick: () -> Unit,
    linkIcon: (() -> Unit)? = null,
    onNumberChanged: (String, Int) -> Unit,
    onContinueClick: () -> Unit
) {
    // Text field state, rebuilt from the model whenever its text or cursor position changes
    var inputState by remember(inputUIModel.text, inputUIModel.cursorPosition) {
        mutableStateOf(
            TextFieldValue(
                inputUIModel.text,
                TextRange(inputUIModel.cursorPosition)
            )
        )
    }

    // Runs on first composition and again whenever text or cursorPosition changes, each time
    // assigning inputState a TextFieldValue built from those same two values.
    LaunchedEffect(inputUIModel.text, inputUIModel.cursorPosition) {
        inputState = TextFieldValue(
            inputUIModel.text,
            TextRange(inputUIModel.cursorPosition)
        )
    }

    MelnonoScaffold(
        topBar = {
            closeHeader(
                onCloseClick = onCloseClick
            )
        },
        bottomBar = {
            MelnonoButtonColumn {
                // The button's enabled and loading states follow inputUIModel, and onContinueClick
                // is passed positionally as its click handler.
                primaryButton(
                    onContinueClick,
                    primaryButtonText,
                    enabled = inputUIModel.isEnabled,
                    loading = inputUIModel.isLoading
                )
                // The text button appears only when both linkText and linkIcon are non-null, and
                // linkIcon serves as its click handler.
                linkText?.let { link ->
                    linkIcon?.let { onClick ->
                        textButton(
                            onClick = onClick,
                            text = link
                        )
                    }
                }
            }
        },
        centerContent = false
    ) {
        MelnonoContentWithSlots(
            title = title
        ) {
            // onValueChange forwards the new value's parts to onNumberChanged without assigning
            // inputState. errorText replaces helperText only when isError is true and errorText is
            // non-null, so isError true with a null errorText still shows helperText.
            MelnonoTextField(
                value = inputState,
                onValueChange = { newValue ->
                    onNumberChanged(newValue.text, newValue.selection.start)
                },
                label = label,
                modifier = contentModifier(Modifier.fillMaxWidth()),
                isError = inputUIModel.isError,
                leadingIcon = null,
                trailingIcon = null,
                helperText = if (inputUIModel.isError && errorText != null) errorText else helperText,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )
        }
    }
}
