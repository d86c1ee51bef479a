/*
 * Checks the completion screen on the shared ScreenTest host. The tests cover its texts, where the
 * call-to-action button sits in portrait and in landscape, and the order in which the CTA and
 * close callbacks fire. Each callback appends a label to the shared events list, which is compared
 * once the UI is idle.
 */
package completion

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.strings.ScreenTest
import melnono.model.IllustrationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

class CompletionTemplateTest : ScreenTest() {
    private val clicks = events

    private fun show(model: CompletionModel) = host.show {
        completionTemplate(model, onCloseClick = { clicks += "close" }, onCTAClick = { clicks += "cta" })
    }

    /**
     * Matches the CTA only when it has a scrollable ancestor, meaning it sits in the content. In
     * portrait it must not match, because the button is in the bottom bar there.
     */
    private val ctaInContent = hasTestTag("completion_cta_button") and hasAnyAncestor(hasScrollAction())

    @Test
    fun completionShowsItsTextsAndTheCtaInTheBottomBarInPortrait() {
        show(CompletionModel("All done", "We are checking your documents", IllustrationType.Checked, "Back to the app"))
        compose.onNodeWithText("All done").assertExists()
        compose.onNodeWithText("We are checking your documents").assertExists()
        compose.onNode(ctaInContent).assertDoesNotExist()
        compose.onNodeWithText("Back to the app").performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("cta", "close"), clicks) }
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun inLandscapeTheCtaSitsInTheContentAndAMissingTextLeavesAnEmptyTitle() {
        show(CompletionModel(null, null, IllustrationType.Checked, "Back to the app"))
        compose.onNode(ctaInContent).assertExists().performClick()
        // With a null title and body, no content description node is rendered.
        compose.onNodeWithTag("melnono_content_description").assertDoesNotExist()
        compose.runOnIdle { assertEquals(listOf("cta"), clicks) }
    }
}
