/*
 * Renders one shutter button per ShutterButtonState in a column and clicks each one. Only the
 * Enabled state must pass the click on. The Loading state must show a disabled button with the
 * loader and its own label. Labels are matched by their string keys under WithTestStrings, and the
 * checks show which states share a content description.
 */
package shutter

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.shutter.ShutterButtonState
import app.strings.WithTestStrings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ShutterButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlyTheEnabledShutterTakesClicksAndLoadingShowsTheLoaderAndItsLabel() {
        val clicks = mutableListOf<ShutterButtonState>()
        compose.setContent {
            WithTestStrings {
                Column {
                    // Each click records the state of the button that fired it, so the list shows
                    // which states accept clicks.
                    ShutterButtonState.entries.forEach { state -> MelnonoShutterButton(state, onClick = { clicks += state }) }
                }
            }
        }
        val shutters = compose.onAllNodesWithTag("shutter_button")
        // Clicks by index in entries order, which matches the order of the nodes in the column.
        ShutterButtonState.entries.indices.forEach { shutters[it].performClick() }
        // runOnIdle lets the clicks be processed before the recorded list is read.
        compose.runOnIdle { assertEquals(listOf(ShutterButtonState.Enabled), clicks) }

        // The unmerged tree holds five tagged shutter nodes, one per state.
        compose.onAllNodesWithTag("shutter_button", useUnmergedTree = true).assertCountEquals(5)
        compose.onNodeWithContentDescription("hlx__components_shutterButton_loading_alt").assertIsNotEnabled()
        compose.onNodeWithTag("loading_indicator", useUnmergedTree = true).assertExists()
        val enabledLabel = compose.onAllNodes(hasContentDescription("hlx__components_shutterButton_enabled_alt"))
        enabledLabel.assertCountEquals(3) // Disabled, Enabled and Pressed share the label; Success has none
        // In entries order, the second button with the shared label is enabled and the first is
        // disabled.
        enabledLabel[1].assertIsEnabled()
        enabledLabel[0].assertIsNotEnabled()
    }
}
