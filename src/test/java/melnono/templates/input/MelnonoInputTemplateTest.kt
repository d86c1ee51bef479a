/*
 * Drives MelnonoInputTemplate with fixed texts and a state-held InputUiModel that the number
 * callback replaces on every change. The callback gets the new text with its cursor position and
 * derives the flags: Continue is enabled at exactly 11 characters, and the error shows above 11.
 * The tests check that typed input, the link, Continue and close reach the caller in order, and
 * how an error model is drawn.
 */
package melnono.templates.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.strings.ScreenTest
import eg.InputUiModel
import org.junit.Assert.assertEquals
import org.junit.Test

class MelnonoInputTemplateTest : ScreenTest() {

    // The caller feeds each typed value back as a new model, as the template expects.
    private fun show(initial: InputUiModel, linkText: String? = null) {
        // State-backed, so the copy made in onNumberChanged is what the template shows next.
        var model by mutableStateOf(initial)
        host.show {
            // Each change is logged as text@cursor and copied into the model. For example, ten
            // digits give 1234567890@10 and leave Continue disabled, since 10 is not 11.
            MelnonoInputTemplate(
                title = "Enter your CPF",
                label = "CPF number",
                helperText = "11 digits",
                primaryButtonText = "Continue",
                linkText = linkText,
                errorText = "Invalid CPF",
                inputUIModel = model,
                onCloseClick = { events += "close" },
                linkIcon = { events += "link" },
                onNumberChanged = { text, cursor ->
                    events += "$text@$cursor"
                    model = model.copy(text = text, cursorPosition = cursor, isEnabled = text.length == 11, isError = text.length > 11)
                },
                onContinueClick = { events += "continue" },
            )
        }
    }

    @Test
    fun typedDigitsComeBackWithTheCursorAndContinueAndCloseReachTheCaller() {
        show(InputUiModel("", 0, isEnabled = false, isLoading = false, isError = false), linkText = "I have no CPF")
        compose.onNodeWithText("Enter your CPF").assertExists()
        compose.onNodeWithText("11 digits").assertExists()
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("1234567890")
        // Added at the cursor, giving 12345678901@11. At 11 characters the model enables Continue,
        // so the click below is handled.
        compose.onNode(hasSetTextAction()).performTextInput("1")
        compose.onNode(hasSetTextAction()).assert(hasText("12345678901"))
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("I have no CPF").performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("1234567890@10", "12345678901@11", "continue", "link", "close"), events) }
    }

    @Test
    fun anErrorReplacesTheHelperTextAndNoLinkMeansNoTextButton() {
        // Twelve digits with the error flag set. No linkText is passed, so the link button is
        // absent.
        show(InputUiModel("123456789012", 12, isEnabled = false, isLoading = false, isError = true))
        compose.onNodeWithText("Invalid CPF").assertExists()
        compose.onNodeWithText("11 digits").assertDoesNotExist()
        compose.onNodeWithText("I have no CPF").assertDoesNotExist()
    }
}
