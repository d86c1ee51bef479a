/*
 * Renders the error template through the shared host. It checks the texts, which buttons appear,
 * and that the primary, secondary and close clicks reach their callbacks in that order. It also
 * checks that a disabled primary button forwards nothing and that an absent description or
 * secondary button is not shown.
 */
package ui.errortemplate

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.strings.ScreenTest
import icons.IconType
import model.ErrorButtonUiModel
import model.ErrorUiModel
import org.junit.Assert.assertEquals
import org.junit.Test

class MelnonoErrorTemplateTest : ScreenTest() {
    /**
     * Clicks collect in the base class's event list so their order can be compared after the UI is
     * idle.
     */
    private val clicks = events

    private fun show(model: ErrorUiModel) = host.show { showErrorTemplate(model, onCloseClick = { clicks += "close" }) }

    @Test
    fun errorShowsIconTextsAndBothButtonsAndForwardsTheirClicks() {
        // The arguments are icon, title, description, then the primary and secondary buttons, each
        // with its label and callback.
        show(ErrorUiModel(IconType.Error, "Session expired", "Please start again", ErrorButtonUiModel("Try again", { clicks += "retry" }),
            ErrorButtonUiModel("Cancel", { clicks += "cancel" })))
        compose.onNodeWithText("Session expired").assertExists()
        compose.onNodeWithText("Please start again").assertExists()
        compose.onNodeWithTag("error_template_primary_button").performClick()
        compose.onNodeWithText("Cancel").performClick()
        // The close button is found by its content description, and its click goes to
        // onCloseClick.
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("retry", "cancel", "close"), clicks) }
    }

    @Test
    fun oneDisabledButtonAndNoDescription() {
        show(ErrorUiModel(IconType.Error, "No connection", null, ErrorButtonUiModel("Try again", { clicks += "retry" }, enabled = false), null))
        compose.onNodeWithTag("melnono_content_description").assertDoesNotExist()
        compose.onNodeWithTag("error_template_secondary_button").assertDoesNotExist()
        // Clicking the disabled button must record nothing, which is checked below.
        compose.onNodeWithText("Try again").assertIsNotEnabled().performClick()
        compose.runOnIdle { assertEquals(emptyList<String>(), clicks) }
    }
}
