/*
 * Renders a one-field input screen with a close header on top, a text field in the body and a
 * bottom column holding a primary action and an optional text button. The field's state is kept
 * locally but is built only from inputUIModel's text and cursorPosition. Each edit is passed
 * upward through onNumberChanged, so the caller must supply a new model for the field to show the
 * change. The error, enabled and loading flags all come from inputUIModel.
 */
package melnono.templates.input

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.header.closeHeader
import compose.textfield.melnonoTextField
import e1.E_2
import e1.F_2
import eg.InputUiModel
import melnono.scaffold.MelnonoContent
import melnono.scaffold.MelnonoScaffold
import textinput.J_2
import textinput.v_2
import n0.u_2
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
            J_2(
                inputUIModel.text,
                F_2.a(inputUIModel.cursorPosition)
            )
        )
    }

    // Runs on first composition and again whenever text or cursorPosition changes, each time
    // assigning inputState a J_2 built from those same two values.
    LaunchedEffect(inputUIModel.text, inputUIModel.cursorPosition) {
        inputState = J_2(
            inputUIModel.text,
            F_2.a(inputUIModel.cursorPosition)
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
                    isLoading = inputUIModel.isLoading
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
        scrollable = false
    ) {
        MelnonoContent(
            title = title
        ) {
            // onValueChange forwards the new value's parts to onNumberChanged without assigning
            // inputState. errorText replaces helperText only when isError is true and errorText is
            // non-null, so isError true with a null errorText still shows helperText.
            melnonoTextField(
                inputState = inputState,
                onValueChange = { newValue ->
                    onNumberChanged(newValue.h(), E_2.i(newValue.g()))
                },
                label = label,
                modifier = contentModifier(Modifier.h()),
                isError = inputUIModel.isError,
                leadingIcon = null,
                trailingIcon = null,
                helperText = if (inputUIModel.isError && errorText != null) errorText else helperText,
                keyboardOptions = u_2(
                    keyboardType = v_2.a.d()
                )
            )
        }
    }
}
