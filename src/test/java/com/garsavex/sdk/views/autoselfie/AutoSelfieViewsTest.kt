/*
 * Runs the auto-selfie views in a Robolectric activity and advances the main looper by hand to
 * step through their animations. The oval overlay is drawn onto a mocked Canvas whose drawOval and
 * drawLine arguments are captured. The scan-success view is inspected after its animation has had
 * time to finish. The feedback popup is checked for its text and for colours taken from the pushed
 * branding. The container pushed as each test instance is built is popped in leave, so every test
 * starts from the same branding.
 */
package com.garsavex.sdk.views.autoselfie

import android.graphics.Canvas
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.garsavex.sdk.DefaultStrings
import com.garsavex.sdk.internal.BrandingConfig
import com.garsavex.sdk.internal.RoundedBackground
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.views.autoselfie.popup.FeedbackPopupView
import com.garsavex.sdk.views.autoselfie.popup.PopupView
import com.pelvador.membermobile.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyFloat
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoSelfieViewsTest {
    /**
     * Pushed in the initializer, before the activity and any view exist, so views built later read
     * this branding.
     */
    private val branding = BrandingConfig().also { SdkContainer.push(SdkContainer(it, DefaultStrings())) }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun leave() {
        SdkContainer.pop()
    }

    @Test
    fun ovalOverlayDrawsInItsOwnBoundsAndSweepsTheScanLine() {
        val overlay = OvalOverlay(activity, null)
        activity.setContentView(FrameLayout(activity).apply {
            addView(overlay, FrameLayout.LayoutParams(300, 600).apply { topMargin = 100; leftMargin = 20 })
        })
        looper.idle()
        // The mock records draw calls instead of drawing, so the captors can read their arguments.
        val canvas = mock(Canvas::class.java)
        val oval = ArgumentCaptor.forClass(RectF::class.java)
        overlay.draw(canvas)
        verify(canvas, atLeastOnce()).drawOval(oval.capture(), any())
        // padding is 2 px at density 1: the oval spans the overlay's own height, centred on its width
        assertEquals(RectF(150 - 598 / 3f, 2f, 150 + 598 / 3f, 598f), oval.allValues[0])
        // Before startAnimation no scan line is drawn at all.
        verify(canvas, never()).drawLine(anyFloat(), anyFloat(), anyFloat(), anyFloat(), any())

        overlay.startAnimation()
        // Five frames of about 16 ms move the sweep only a little way.
        looper.idleFor(Duration.ofMillis(16 * 5))
        val y = ArgumentCaptor.forClass(Float::class.java)
        clearInvocations(canvas)
        overlay.draw(canvas)
        verify(canvas).drawLine(anyFloat(), y.capture(), anyFloat(), anyFloat(), any())
        // The 530..590 range leaves room for frame timing, while still requiring the line to have
        // left the bottom of the 600 px view.
        assertTrue("line moved up from the bottom: ${y.value}", y.value in 530f..590f)

        overlay.stopAnimation()
        looper.idleFor(Duration.ofMillis(100))
        clearInvocations(canvas)
        overlay.draw(canvas)
        verify(canvas).drawLine(anyFloat(), y.capture(), anyFloat(), anyFloat(), any())
        // After stopAnimation and a further 100 ms, the line rests at 2, the same value as the
        // oval's top.
        assertEquals(2f, y.value)
    }

    @Test
    fun scanSuccessPlaysToTheRevealedFill() {
        val view = AutoSelfieScanSuccessView(activity, null).also(activity::setContentView)
        val (fill, glow) = listOf(R.id.fill, R.id.glow).map { view.requireViewById<View>(it) }
        view.startAnimation()
        // The fill stays hidden until the animation reveals it.
        assertEquals(View.INVISIBLE, fill.visibility)
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, fill.visibility)
        assertEquals(1f, fill.alpha)
        // After one second the glow has scaled to zero and the first child is back at full height.
        assertEquals(0f, glow.scaleX)
        assertEquals(1f, view.getChildAt(0).scaleY)
    }

    @Test
    fun feedbackPopupShowsItsTextInTheNeutralAndSuccessColours() {
        val view = FeedbackPopupView(activity, null).also(activity::setContentView)
        val popup = view.requireViewById<PopupView>(R.id.popup)
        val message = view.requireViewById<TextView>(R.id.message)

        view.setNeutralText("Move closer")
        assertEquals("Move closer", message.text.toString())
        // Neutral text uses the onBackground colour on the background colour, and success text
        // swaps to background-coloured text on the success colour.
        assertEquals(branding.onBackgroundColor, message.currentTextColor)
        assertEquals(branding.backgroundColor, (popup.background as RoundedBackground).color)

        view.setSuccessText("Hold still")
        assertEquals("Hold still", message.text.toString())
        assertEquals(branding.backgroundColor, message.currentTextColor)
        assertEquals(branding.successColor, (popup.background as RoundedBackground).color)
    }
}
