/*
 * Tests the consent screen: its texts, the privacy link inside the body, how the checkbox enables
 * the accept button, and keyboard focus order. The model is Compose state, so assigning a copy
 * recomposes the screen. onCheckedChange does this, enabling the button exactly when the box is
 * checked. Every callback records a label in events, and tests compare that list in call order.
 */
package consent.template

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.strings.ScreenTest
import consent.model.ConsentUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MelnonoConsentTemplateTest : ScreenTest() {
    /**
     * The body's first paragraph is expected as its own text node. Its second paragraph, with the
     * <a> span, is expected as the link text "Read our privacy notice.".
     */
    private var model by mutableStateOf(
        ConsentUiModel(
            "Biometric data", "Before we start", "We compare your selfie with your document.",
            "Your face scan", "Your document photo", "We keep them for 30 days.\n\nRead our <a>privacy notice</a>.",
            "I agree", checked = false, buttonText = "Accept", buttonEnabled = false,
        )
    )

    // The flow enables the button from the checked state it is told about.
    private fun show() = host.show {
        consentTemplate(
            model,
            onCloseClick = { events += "close" },
            onPrivacyNoticeClick = { events += "privacy" },
            onCheckedChange = { checked ->
                events += "checked $checked"
                model = model.copy(checked = checked, buttonEnabled = checked)
            },
            onButtonClick = { events += "accept" },
        )
    }

    @Test
    fun theCheckboxGatesTheButtonAndThePrivacyLinkOpensTheNotice() {
        show()
        listOf("Biometric data", "Before we start", "We compare your selfie with your document.", "Your face scan",
            "Your document photo", "We keep them for 30 days.").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Accept").assertIsNotEnabled()
        // The link is clicked through a host helper by its rendered text rather than through a
        // Compose node.
        host.clickLink("Read our privacy notice.")
        // The checkbox is scrolled into view before the click. The click goes through
        // onCheckedChange, and that is what enables Accept.
        compose.onNodeWithTag("melnono_checkbox_with_label_tag").assertIsOff().performScrollTo().performClick().assertIsOn()
        compose.onNodeWithText("Accept").assertIsEnabled().performScrollTo().performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("privacy", "checked true", "accept", "close"), events) }
    }

    @Test
    fun uncheckedTheFocusLoopSkipsTheButtonAndANewModelResetsTheBox() {
        show()
        val link = host.textView("Read our privacy notice.")
        // Moving down from the initial state lands on the close button, where the focus loop
        // starts.
        host.move(FocusDirection.Down)
        assertTrue(host.closeFocused())
        // Next from close reaches the link, which is a view outside Compose, so its focus is read
        // on the UI thread.
        host.move(FocusDirection.Next)
        compose.runOnIdle { assertTrue(link.isFocused) }
        host.move(FocusDirection.Next)
        compose.onNodeWithTag("melnono_checkbox_with_label_tag").assertIsFocused()
        // With Accept disabled, Next from the checkbox wraps back to close and skips the button.
        host.move(FocusDirection.Next)
        assertTrue(host.closeFocused())
        // The model is replaced from outside, not through a click, and the checkbox and button
        // must still follow it.
        compose.runOnIdle { model = model.copy(checked = true, buttonEnabled = true) }
        compose.onNodeWithTag("melnono_checkbox_with_label_tag").assertIsOn()
        compose.onNodeWithText("Accept").assertIsEnabled()
    }

    @Test
    fun withoutALinkTheFocusLoopGoesFromTheCloseButtonToTheCheckbox() {
        // Without the <a> span the body has no link, so the loop has no stop between close and the
        // checkbox.
        model = model.copy(body = "We keep them for 30 days.")
        show()
        host.move(FocusDirection.Down)
        assertTrue(host.closeFocused())
        host.move(FocusDirection.Next)
        compose.onNodeWithTag("melnono_checkbox_with_label_tag").assertIsFocused()
        // Previous from the checkbox returns to close, so the loop works in both directions.
        host.move(FocusDirection.Previous)
        assertTrue(host.closeFocused())
    }
}
