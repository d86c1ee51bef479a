package app.strings

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runner.Description
import org.junit.runners.model.Statement
import app.theme.MelnonoTheme
import com.garsavex.sdk.Strings
import java.lang.reflect.Proxy

// The base of the screen tests: Robolectric, the host rule, its compose rule and recorded events.
@RunWith(AndroidJUnit4::class)
abstract class ScreenTest {
    @get:Rule
    val host = ScreenHost()
    val compose = host.compose
    val events = host.events
}

// Hosts a screen the way an SDK activity would: the theme and the strings the components read.
// Any key other than the two below answers its own getter name.
// A test rule: it holds the compose rule and the events the callbacks record.
class ScreenHost : TestRule {
    val compose = createComposeRule()
    val events = mutableListOf<String>()
    private lateinit var root: View
    private lateinit var focus: FocusManager

    override fun apply(base: Statement, description: Description): Statement = compose.apply(base, description)

    private val strings = Proxy.newProxyInstance(Strings::class.java.classLoader, arrayOf(Strings::class.java)) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> System.identityHashCode(proxy)
            "getHlx__components_button_exit_alt" -> "Exit verification"
            "getHlx__components_textButton_alt_type" -> "link"
            else -> method.name
        }
    } as Strings

    fun show(content: @Composable () -> Unit) = compose.setContent {
        root = LocalView.current
        focus = LocalFocusManager.current
        CompositionLocalProvider(LocalStrings provides strings) { MelnonoTheme(content = content) }
    }

    // Moves focus the way a D-pad or Tab key press does.
    fun move(direction: FocusDirection) = compose.runOnIdle { focus.moveFocus(direction) }

    // The close button's semantics are replaced by its description, so its focus shows on the
    // clickable node inside it.
    fun closeFocused(): Boolean = compose.onAllNodes(
        isFocused() and hasAnyAncestor(hasContentDescription("Exit verification")), useUnmergedTree = true,
    ).fetchSemanticsNodes().isNotEmpty()

    // The Android TextView (a linkText) that shows exactly this text.
    fun textView(shown: String): TextView = compose.runOnIdle { views(root.rootView).filterIsInstance<TextView>().single { it.text.toString() == shown } }

    // Taps the link span of a linkText, as a touch on the link would.
    fun clickLink(shown: String) {
        val view = textView(shown)
        compose.runOnIdle {
            val text = view.text as Spanned
            text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
