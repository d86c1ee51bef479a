/*
 * Drives CaptureScreen through a compose rule and checks what it shows, which callbacks it calls
 * and which frame positions it reports. The first test records callback names in calls and
 * reported rectangles in rects. It then swaps the state-held model, so the screen recomposes and
 * must report again. The second test uses a bare model with illumination on, and the third
 * measures ScrollableWeightedColumn directly. Under WithTestStrings, the lookups match string keys
 * as texts and content descriptions.
 */
package app.capture

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.feedback.CaptureFeedback
import app.frame.CaptureFrame
import app.model.CaptureModel
import app.strings.WithTestStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import shape.FrameShape

@RunWith(AndroidJUnit4::class)
class CaptureScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Callback names in firing order; JUnit makes a fresh instance per test, so both lists start
     * empty.
     */
    private val calls = mutableListOf<String>()
    /**
     * Every frame rectangle the screen reports; the last entry is the current one.
     */
    private val rects = mutableListOf<Rect>()

    @Test
    fun captureShowsItsPartsReachesItsCallbacksAndReportsTheFrameAgainWhenItMoves() {
        // Held in snapshot state, so assigning a copy later recomposes the screen without calling
        // setContent again.
        var model by mutableStateOf(
            CaptureModel(
                title = "Front of your ID card",
                frame = CaptureFrame.Outline(FrameShape.HorizontalRectangleShape),
                feedback = CaptureFeedback("Move closer"),
                supportedDocuments = listOf("Passport", "National ID card"),
            )
        )
        val camera = FrameLayout(ApplicationProvider.getApplicationContext())
        compose.setContent {
            WithTestStrings {
                CaptureScreen(
                    model = model,
                    onCloseClick = { calls += "close" },
                    onShutterButtonClick = { calls += "shutter" },
                    onFrameRelativePositionChange = { rects += it },
                    onPreviewClick = { calls += "preview" },
                    cameraPreview = camera,
                )
            }
        }
        compose.onNodeWithText("Front of your ID card").assertExists()
        compose.onNodeWithTag("capture_frame").assertExists()
        compose.onNodeWithText("Move closer").assertExists()
        compose.onNodeWithTag("shutter_button").assertExists()
        // Shutter is clicked before exit, which is the order the assertion below expects.
        compose.onNodeWithContentDescription("hlx__components_shutterButton_enabled_alt").performClick()
        compose.onNodeWithContentDescription("hlx__components_button_exit_alt").performClick()
        // runOnIdle waits until compose settles before the callback-filled list is read.
        compose.runOnIdle { assertEquals(listOf("shutter", "close"), calls) }

        // The frame lies inside the preview, as fractions of its size.
        val first = compose.runOnIdle { rects.last() }
        // Each edge is a fraction of the preview size, so all four must lie in 0..1; the next line
        // rules out an empty frame.
        listOf(first.left, first.top, first.right, first.bottom).forEach { assertTrue("$first", it in 0f..1f) }
        assertTrue(first.width > 0f && first.height > 0f)

        // A taller frame moves its edges: the new position is reported.
        model = model.copy(frame = CaptureFrame.Outline(FrameShape.VerticalRectangleShape), feedback = CaptureFeedback("Hold still"))
        compose.onNodeWithText("Hold still").assertExists()
        // The vertical shape moves the frame's edges, so the newest rectangle must differ from the
        // first; without a new report, last would still be first.
        compose.runOnIdle { assertNotEquals(first, rects.last()) }

        // Info opens the supported-documents sheet; its button closes it again.
        compose.onNodeWithContentDescription("hlx__components_button_info_alt").performClick()
        // The sheet shows its title and the model's supported documents.
        compose.onNodeWithText("hlx_documentCapture_modal_supportedDocuments_title").assertExists()
        compose.onNodeWithText("National ID card").assertExists()
        compose.onNodeWithText("hlx_documentCapture_modal_supportedDocuments_button_text").performClick()
        // After the sheet's button is pressed, its document list leaves the tree.
        compose.onNodeWithText("National ID card").assertDoesNotExist()
    }

    @Test
    fun captureWithoutSupportedDocumentsHasNoInfoButtonAndIlluminationCoversTheScreen() {
        compose.setContent {
            WithTestStrings {
                CaptureScreen(
                    CaptureModel("Selfie", CaptureFrame.FullScreen, isIlluminationEnabled = true),
                    {}, {}, {}, {},
                )
            }
        }
        compose.onNodeWithText("Selfie").assertExists()
        compose.onNodeWithTag("box_illumination").assertExists()
        // Only supportedDocuments is omitted here, and with it the info button disappears.
        compose.onNodeWithContentDescription("hlx__components_button_info_alt").assertDoesNotExist()
    }

    @Test
    fun weightedColumnGivesTheMiddleWhatTopAndBottomLeaveButAtLeastTheSpacing() {
        compose.setContent {
            weightedColumn(100.dp, 50.dp, "middle")
            weightedColumn(300.dp, 200.dp, "squeezed")
        }
        // 400 dp minus 100 for top and 50 for bottom leaves 250 dp for the middle.
        compose.onNodeWithTag("middle").assertHeightIsEqualTo(250.dp)
        // 300 + 200 = 500 dp already exceeds 400, so nothing is left and the middle falls back to
        // its 40 dp spacing minimum.
        compose.onNodeWithTag("squeezed").assertHeightIsEqualTo(40.dp)
    }

    // A 400 dp high column with a 40 dp least middle.
    @Composable
    private fun weightedColumn(top: Dp, bottom: Dp, middleTag: String) {
        // requiredHeight holds top and bottom at their exact heights even past the 400 dp. The
        // middle Box has no size of its own, so its height is whatever the column assigns.
        ScrollableWeightedColumn(
            top = { Box(Modifier.requiredHeight(top)) },
            bottom = { Box(Modifier.requiredHeight(bottom)) },
            spacing = 40.dp,
            modifier = Modifier.width(200.dp).height(400.dp),
        ) { Box(Modifier.testTag(middleTag)) }
    }
}
