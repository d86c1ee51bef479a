/*
 * Runs the modal sheet composables under WithTestStrings, so a string key shows as its own name,
 * and checks when content is composed and when callbacks fire. The dismissable sheet follows a
 * visible flag owned by the test and reports each dismissal through onDismissRequest, which here
 * records the sheet state's visibility and clears the flag. The blocking sheet ignores the outside
 * tap but still hides through dismiss.
 */
package app.melnono.modalsheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.strings.WithTestStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import ui.button.primaryButton
import ui.text.text

@RunWith(AndroidJUnit4::class)
class ModalSheetTest {
    @get:Rule
    val compose = createComposeRule()

    private val calls = mutableListOf<String>()

    @Test
    fun dismissableSheetShowsWhenVisibleAndCallsBackOnlyAfterItIsHidden() {
        var visible by mutableStateOf(false)
        lateinit var state: ModalSheetState
        compose.setContent {
            WithTestStrings {
                state = MelnonoModalSheetDefaults.rememberState()
                modalSheetDismissable(
                    visible = visible,
                    onDismissRequest = { calls += "dismissed, visible=${state.isVisible}"; visible = false },
                    sheetState = state,
                    title = { text("Pick a document") },
                    bottomBar = { primaryButton(onClick = ::dismiss, text = "Done") },
                ) { text("Passport") }
            }
        }
        compose.onNodeWithText("Passport").assertDoesNotExist()
        visible = true
        compose.onNodeWithText("Pick a document").assertExists()
        compose.onNodeWithText("Passport").assertExists()
        // The close button is found by the key name the test strings return for its description.
        compose.onNodeWithContentDescription("vrff_close").performClick()
        compose.onNodeWithText("Passport").assertDoesNotExist()

        visible = true
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText("Passport").assertDoesNotExist()
        // The close button and Done each lead to one callback, both made after the sheet was
        // hidden; runOnIdle reads calls once composition has settled.
        compose.runOnIdle { assertEquals(listOf("dismissed, visible=false", "dismissed, visible=false"), calls) }
    }

    @Test
    fun outsideTapClosesTheDismissableSheetButNotTheBlockingOne() {
        var blocking by mutableStateOf(true)
        lateinit var blockingState: ModalSheetState
        compose.setContent {
            WithTestStrings {
                if (blocking) {
                    blockingState = MelnonoModalSheetDefaults.rememberBlockingState()
                    modalSheet(visible = true, sheetState = blockingState, bottomBar = { primaryButton(onClick = ::dismiss, text = "Close") }) { text("Please wait") }
                } else {
                    modalSheetDismissable(visible = true, onDismissRequest = { calls += "dismissed" }) { text("Details") }
                }
            }
        }
        compose.onNodeWithText("Please wait").assertExists()
        // The node described as Close sheet is the area outside the sheet; on the blocking sheet a
        // tap there leaves it shown.
        compose.onNodeWithContentDescription("Close sheet").performClick()
        compose.onNodeWithText("Please wait").assertExists()
        compose.runOnIdle { assertTrue(blockingState.isVisible) }
        // Its own button still hides it; a blocking sheet has no dismiss callback.
        compose.onNodeWithText("Close").performClick()
        compose.runOnIdle { assertFalse(blockingState.isVisible) }

        // Switching the flag composes the dismissable sheet in its place, where the same outside
        // tap calls onDismissRequest once.
        blocking = false
        compose.onNodeWithText("Details").assertExists()
        compose.onNodeWithContentDescription("Close sheet").performClick()
        compose.runOnIdle { assertEquals(listOf("dismissed"), calls) }
    }
}
