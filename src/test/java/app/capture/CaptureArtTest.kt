/*
 * Renders screens in the ScreenTest host and reads back real pixels. draw shows the content and
 * takes the hosting view during composition. Once compose is idle, it draws the whole root view
 * into a bitmap. colours reduces that bitmap to its distinct pixel values.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.frame.CaptureFrame
import app.model.CaptureModel
import app.strings.ScreenTest
import icons.IconType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import ui.button.iconButton

// The screen as a person sees it: drawn under native graphics, its pixels hold each placeholder's colour.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureArtTest : ScreenTest() {
    /**
     * Filled in during composition by draw; it is lateinit, so it is read only after show has
     * composed.
     */
    private lateinit var view: View

    private fun draw(content: @Composable () -> Unit): Bitmap {
        host.show { view = LocalView.current; content() }
        return compose.runOnIdle {
            val root = view.rootView
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        }
    }

    private fun colours(content: @Composable () -> Unit): Set<Int> {
        val bitmap = draw(content)
        // The array holds every pixel row by row; the set keeps only which colours occur, not
        // where or how often.
        return IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toSet()
    }

    @Test
    fun captureHeaderShowsTheLogoAndTheInfoAndCloseIcons() {
        // Supported documents are given so that the header includes the info button.
        val shown = colours { CaptureScreen(CaptureModel("Selfie", CaptureFrame.FullScreen, supportedDocuments = listOf("Passport")), {}, {}, {}, {}) }
        // The logo, the info icon and the close icon.
        listOf(0xFF0B6BFF, 0xFF1E88E5, 0xFF616161).forEach { assertTrue("%x".format(it), it.toInt() in shown) }
    }

    @Test
    fun aDisabledIconButtonDimsItsIcon() {
        val shown = colours { iconButton({}, IconType.Search, "Search", enabled = false) }
        // Worked check: 0.4 × 0x8E + 0.6 × 0xFA ≈ 207 red, 0.4 × 0x24 + 0.6 × 0xFA ≈ 164 green,
        // 0.4 × 0xAA + 0.6 × 0xFA = 218 blue, each allowed a ±2 margin.
        assertFalse(0xFF8E24AA.toInt() in shown)
        // 40% of the icon's colour (8E24AA) over the window's FAFAFA.
        assertTrue(shown.any { Color.red(it) in 205..209 && Color.green(it) in 163..167 && Color.blue(it) in 216..220 })
    }

    @Test
    fun anIconButtonsWordStaysOnTheButton() {
        val bitmap = draw { Box(Modifier.size(120.dp)) { iconButton({}, IconType.Search, "Search") } }
        // The node's window bounds and the bitmap from rootView share pixel coordinates, so its
        // bottom is a bitmap row.
        val bottom = compose.onNodeWithContentDescription("Search").fetchSemanticsNode().boundsInWindow.bottom.toInt()
        // Beneath the button only the window's FAFAFA shows.
        val below = IntArray(bitmap.width * 20).also { bitmap.getPixels(it, 0, bitmap.width, 0, bottom, bitmap.width, 20) }
        assertTrue(below.all { it == 0xFFFAFAFA.toInt() })
    }
}
