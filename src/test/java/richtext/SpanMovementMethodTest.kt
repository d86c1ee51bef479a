/*
 * Exercises SpanMovementMethod on Robolectric text views: taps on link, image and code-block
 * spans, spoiler reveals, press tracking and long press. A bridgeless React context routes every
 * event the views send to a mocked dispatcher, whose recorded calls are read back as each event's
 * name, view tag and payload. Touches are built from the view's layout, aimed at the middle of a
 * line just inside the left padding, so the tapped spans are placed at line starts. The main
 * looper is idled or advanced wherever the behaviour under test is posted rather than run at once.
 */
package richtext

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.uimanager.events.EventDispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spoiler.SpoilerView
import text.markup.CodeBlockSpan
import text.markup.ImageSpan
import text.markup.MentionSpan
import text.markup.SpoilerSpan
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpanMovementMethodTest {
    /**
     * The mock only records calls; the assertions read its invocations instead of verifying them.
     */
    private val dispatcher = Mockito.mock(EventDispatcher::class.java)

    /** A bridgeless React context whose event dispatcher records what the views send. */
    private val context = object : BridgeReactContext(RuntimeEnvironment.getApplication()), EventDispatcherProvider {
        override fun isBridgeless() = true
        override fun getEventDispatcher(): EventDispatcher = dispatcher
    }

    /**
     * getEventData is opened by reflection so each event's payload map can be compared.
     */
    private val eventData = Event::class.java.getDeclaredMethod("getEventData").apply { isAccessible = true }

    /**
     * Takes the first argument of every call on the dispatcher, in call order, as the sent Event.
     */
    private val sent get() = Mockito.mockingDetails(dispatcher).invocations.map { it.arguments[0] as Event<*> }

    private fun View.layOut() {
        // An exact 400px width and an unspecified height let the text wrap at 400 and take its
        // natural height before layout.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 400, measuredHeight)
    }

    /**
     * Touches [line] just after its start. Robolectric's default (legacy) text measuring maps every x on a
     * line to the line's first character, so the spans tapped here begin their lines.
     */
    private fun TextView.touch(action: Int, line: Int, dx: Float = 0f): Boolean {
        // The vertical middle of the line plus the top padding; x sits one pixel past the left
        // padding, shifted by dx.
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + totalPaddingTop
        return dispatchTouchEvent(MotionEvent.obtain(0, 0, action, totalPaddingLeft + 1 + dx, y, 0))
    }

    private fun TextView.tap(line: Int) {
        touch(MotionEvent.ACTION_DOWN, line)
        touch(MotionEvent.ACTION_UP, line)
    }

    @Test
    fun tapsOnLinksImagesAndCodeBlocksBecomeReactEvents() {
        // Three lines: @ann at 0–4, X at 5–6 and code at 7–11, so each span set below starts its
        // own line.
        val buffer = SpannableStringBuilder("@ann\nX\ncode")
        val text = TextView(context).apply {
            id = 12
            setSpannableFactory(RichSpannableFactory)
            movementMethod = SpanMovementMethod.create()
            setText(buffer, TextView.BufferType.SPANNABLE)
        }
        // The TextView (id 12) sits in the image host (14), which sits in the code-block view
        // (16). Link, image and code-block events are expected under 12, 14 and 16 respectively.
        val images = ImagePressHost(context).apply { id = 14; imagePressEnabled = true; addView(text) }
        val code = CodeBlockView(context).apply { id = 16; codeBlockPressEnabled = true; addView(images) }
        // The view's text is the builder itself, so spans set on it afterwards are the ones taps find.
        buffer.setSpan(MentionSpan("mention://ann"), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val image = ColorDrawable().apply { setBounds(0, 0, 10, 10) }
        buffer.setSpan(ImageSpan(image, "https://example.org/x.png", "an x"), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        buffer.setSpan(CodeBlockSpan("code", "kotlin"), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Laid out from the outermost view so the text has a layout before it is touched.
        code.layOut()

        // Arguments.createMap is stubbed to return a JavaOnlyMap, which needs no native code and
        // can be turned back into a HashMap for the comparison.
        Mockito.mockStatic(Arguments::class.java).use { arguments ->
            arguments.`when`<WritableMap> { Arguments.createMap() }.thenAnswer { JavaOnlyMap() }
            text.tap(0)
            text.tap(1)
            text.tap(2)
            assertEquals(
                listOf(
                    Triple("topLinkPress", 12, mapOf("url" to "mention://ann")),
                    Triple("topImagePress", 14, mapOf("url" to "https://example.org/x.png", "altText" to "an x")),
                    Triple("topCodeBlockPress", 16, mapOf("url" to "code")),
                ),
                sent.map { Triple(it.eventName, it.viewTag, (eventData.invoke(it) as JavaOnlyMap).toHashMap()) },
            )
        }
    }

    @Test
    fun aTapRevealsTheSpoilersItTouchesAndAMoveDropsThePress() {
        val buffer = SpannableStringBuilder("ab cd ef")
        // Three separate span objects so that each one's state can be read afterwards.
        val spoilers = listOf(SpoilerSpan(0), SpoilerSpan(0), SpoilerSpan(0))
        // The spans cover ab (0–2), " cd" (2–5) and ef (6–8). The first two meet at offset 2, and
        // the third is set apart by the space at 5.
        listOf(0 to 2, 2 to 5, 6 to 8).forEachIndexed { i, (start, end) ->
            buffer.setSpan(spoilers[i], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Attached to a window, so the reveal the view posts gets run.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = SpoilerView(activity).apply {
            movementMethod = SpanMovementMethod.create()
            text = buffer
        }
        activity.setContentView(view)
        // Runs what setContentView posted, so the view is laid out before it is touched.
        shadowOf(Looper.getMainLooper()).idle()
        view.tap(0)
        // Right after the tap the first two spans are revealing and the third is not. Idling the
        // looper then runs the posted reveal and leaves the same two revealed.
        assertEquals(listOf(true, true, false), spoilers.map { it.isRevealing() })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true, false), spoilers.map { it.isRevealed() })

        // A link span is then set over the first two characters so that a DOWN there starts a
        // press.
        val method = view.movementMethod as SpanMovementMethod
        (view.text as Spannable).setSpan(MentionSpan("x"), 0, 2, 0)
        view.touch(MotionEvent.ACTION_DOWN, 0)
        assertTrue(method.pressActive)
        // Moving one pixel beyond the scaled touch slop drops the press.
        view.touch(MotionEvent.ACTION_MOVE, 0, dx = ViewConfiguration.get(context).scaledTouchSlop + 1f)
        assertFalse(method.pressActive)
    }

    @Test
    fun aHeldLinkIsALongPressOfTheView() {
        var longPressed = false
        val view = TextView(context).apply {
            movementMethod = SpanMovementMethod.create()
            text = SpannableStringBuilder("go here").apply { setSpan(MentionSpan("u"), 0, 2, 0) }
            setOnLongClickListener { longPressed = true; true }
            layOut()
        }
        view.touch(MotionEvent.ACTION_DOWN, 0)
        // Advances the main looper 10ms past the long-press timeout while the finger stays down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10L))
        assertTrue(longPressed)
        // A touch beside the short line is on no text: the movement method leaves it.
        val beside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.layout.getLineRight(0) + 50f, 5f, 0)
        assertFalse(view.movementMethod.onTouchEvent(view, view.text as Spannable, beside))
    }
}
