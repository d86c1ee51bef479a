/*
 * Holds one shared composable lambda for animated content. For a non-null capture state it centres
 * the capture overlay across the full width and reads the state's announcement aloud through the
 * accessibility services. A null state draws nothing.
 */
package app.capture

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import app.feedback.CaptureFeedback as CaptureState
import app.feedback.CaptureFeedbackMessage as CaptureOverlay
import kotlinx.coroutines.delay

internal object MelnonoCaptureSingletons {
    val captureLambda: @Composable AnimatedContentScope.(CaptureState?) -> Unit = {
        it?.let { captureState ->
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                val view = LocalView.current
                // Keyed on the announcement text, so it speaks again only when that text changes.
                // A new text arriving within the 300 ms delay cancels the pending one.
                LaunchedEffect(captureState.announcement) {
                    delay(300)
                    view.announceForAccessibility(captureState.announcement)
                }
                CaptureOverlay(captureState)
            }
        }
    }
}
