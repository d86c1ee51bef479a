/*
 * A capture hint (for example "Move closer"): shown in a pill at the bottom of the capture frame
 * and read aloud as its announcement.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.MelnonoTheme
import ui.text.text

data class CaptureFeedback(val text: String, val announcement: String = text)

@Composable
fun CaptureFeedbackMessage(feedback: CaptureFeedback) {
    text(
        feedback.text,
        Modifier
            .testTag("capture_feedback")
            .background(MelnonoTheme.colors.background, MelnonoTheme.shapes.medium)
            .padding(horizontal = MelnonoTheme.spacing.medium, vertical = MelnonoTheme.spacing.small),
        MelnonoTheme.typography.body,
        MelnonoTheme.colors.onBackground,
    )
}
