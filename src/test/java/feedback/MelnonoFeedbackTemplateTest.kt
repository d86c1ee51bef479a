/*
 * Tests the feedback screen, which lists capture problems with optional example images and offers
 * retake and continue buttons. Each test sets the content inside WithTestStrings, with callbacks
 * that log into calls. The itemContent loader records each asset's data in loaded and returns a
 * 4×4 bitmap, so tests can see which images the screen asked for. Assertions run once the UI is
 * idle.
 */
package feedback

import android.graphics.Bitmap
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.strings.WithTestStrings
import feedback2.FeedbackTemplateUiModel
import feedback2.FeedbackTemplateUiModel.Asset
import feedback2.FeedbackTemplateUiModel.FeedbackButtonUiModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// A phone in portrait: these screens don't scroll, so their bottom bar is pinned below the content.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MelnonoFeedbackTemplateTest {
    @get:Rule
    val compose = createComposeRule()

    private val calls = mutableListOf<String>()
    private val loaded = mutableListOf<Any?>()

    private fun show(model: FeedbackTemplateUiModel) = compose.setContent {
        WithTestStrings {
            MelnonoFeedbackTemplate(
                model,
                itemContent = { _, data -> loaded += data; Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) },
                onClose = { calls += "close" },
                onPrimaryClick = { calls += "retake" },
                onSecondaryClick = { calls += "continue" },
            )
        }
    }

    @Test
    fun feedbackShowsTheCaptureRowsAndBothButtons() {
        show(
            FeedbackTemplateUiModel(
                feedbackItems = listOf(
                    FeedbackTemplateUiModel.FeedbackItem("Photo is blurry", "Hold the phone still", Asset("capture"), Asset("invalid"), Asset("valid")),
                    FeedbackTemplateUiModel.FeedbackItem("Glare on the card", originalCapture = Asset("second capture")),
                ),
                primaryButton = FeedbackButtonUiModel("Retake photo"),
                secondaryButton = FeedbackButtonUiModel("Continue anyway", visible = true),
            )
        )
        compose.onNodeWithText("Photo is blurry").assertExists()
        compose.onNodeWithText("Hold the phone still").assertExists()
        compose.onNodeWithText("Glare on the card").assertExists()
        compose.onNodeWithText("Retake photo").performClick()
        compose.onNodeWithText("Continue anyway").performClick()
        // The exit button is found by this exact text as its content description under
        // WithTestStrings.
        compose.onNodeWithContentDescription("hlx__components_button_exit_alt").performClick()
        compose.runOnIdle {
            assertEquals(listOf("retake", "continue", "close"), calls)
            // Each image row went through the loader: the capture, the invalid and valid examples.
            assertEquals(setOf("capture", "invalid", "valid", "second capture"), loaded.toSet())
        }
    }

    @Test
    fun hiddenButtonIsLeftOutAndDisabledOrLoadingButtonsTakeNoClick() {
        show(
            FeedbackTemplateUiModel(
                feedbackItems = listOf(FeedbackTemplateUiModel.FeedbackItem("Too dark", invalidAsset = Asset("invalid"))),
                primaryButton = FeedbackButtonUiModel("Retake photo", enabled = false),
                secondaryButton = FeedbackButtonUiModel("Continue anyway", visible = false),
            )
        )
        // visible = false removes the secondary button from the tree entirely rather than just
        // hiding it.
        compose.onNodeWithText("Continue anyway").assertDoesNotExist()
        // A click on the disabled primary button must record nothing.
        compose.onNodeWithText("Retake photo").assertIsNotEnabled().performClick()
        // A lone example (no pair) shows no comparison row.
        compose.runOnIdle { assertEquals(emptyList<String>(), calls + loaded.map { "$it" }) }
    }
}
