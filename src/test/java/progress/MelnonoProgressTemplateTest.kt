/*
 * Renders MelnonoProgressTemplate with three steps, one per ProgressItemState, plus a banner and a
 * text button. It uses a plain compose rule wrapped in WithTestStrings rather than a screen host.
 * It checks that every step row can be found by its alt text and its visible label, that only the
 * row in the LOADING state holds the loading indicator, and that the button and close callbacks
 * fire in order.
 */
package progress

import accessibility.VisibleText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.progress.ProgressItemState
import app.strings.WithTestStrings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import progress2.ProgressItemUIModel
import progress2.ProgressTemplateUIModel

// A phone in portrait: these screens don't scroll, so their bottom bar is pinned below the content.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MelnonoProgressTemplateTest {
    /**
     * A bare compose rule; the test sets its own content with setContent.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun progressShowsStepsInTheirStatesTheBannerAndTheTextButton() {
        val calls = mutableListOf<String>()
        compose.setContent {
            WithTestStrings {
                MelnonoProgressTemplate(
                    ProgressTemplateUIModel(
                        title = "Checking your documents",
                        description = "This takes a minute",
                        progressItems = listOf(
                            ProgressItemUIModel(ProgressItemState.DONE, "Document", "Document checked"),
                            ProgressItemUIModel(ProgressItemState.LOADING, "Selfie", "Checking selfie"),
                            ProgressItemUIModel(ProgressItemState.NOT_STARTED, "Result", "Result not started"),
                        ),
                        buttonText = "Do it later",
                        bannerDescription = "Keep the app open",
                    ),
                    onCloseClick = { calls += "close" },
                    onButtonClick = { calls += "later" },
                )
            }
        }
        compose.onNodeWithText("Checking your documents").assertExists()
        compose.onNodeWithText("Keep the app open").assertExists()
        // Each step row is read by its alt text and shows its label; only the running step spins.
        listOf("Document checked" to "Document", "Checking selfie" to "Selfie", "Result not started" to "Result").forEach { (alt, label) ->
            compose.onNodeWithContentDescription(alt).assertExists()
            // The label is matched on the VisibleText semantics key in the unmerged tree, where
            // each row's child nodes keep their own properties.
            compose.onNode(SemanticsMatcher.expectValue(VisibleText, label), useUnmergedTree = true).assertExists()
        }
        // The indicator must sit under the row described as Checking selfie, the LOADING step, and
        // not under the DONE step's row.
        compose.onNode(hasTestTag("loading_indicator") and hasAnyAncestor(hasContentDescription("Checking selfie")), useUnmergedTree = true).assertExists()
        compose.onNode(hasTestTag("loading_indicator") and hasAnyAncestor(hasContentDescription("Document checked")), useUnmergedTree = true).assertDoesNotExist()
        compose.onNodeWithText("Do it later").performClick()
        // Under WithTestStrings the close button is expected to carry this key string as its
        // description, not the display text used in the ScreenTest-based tests.
        compose.onNodeWithContentDescription("hlx__components_button_exit_alt").performClick()
        // later comes before close, matching the click order above.
        compose.runOnIdle { assertEquals(listOf("later", "close"), calls) }
    }
}
