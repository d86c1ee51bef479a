/*
 * Tests the Melnono scaffold and the building blocks placed in it: header, content with title and
 * description, list item, link text, buttons, form controls and preview holders. Each test puts
 * composables on screen through the ScreenHost rule and records callbacks by appending words to
 * one clicks list, whose final contents show both which handlers ran and their order. The link
 * text is reached as a TextView handed out by onCreate, so its spans and key handling are checked
 * on the view itself. Two tests rerun the same screen under different window sizes to see whether
 * the bottom bar sits inside the scrolling column.
 */
package melnono.scaffold

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.header.closeHeader
import app.strings.ScreenHost
import app.theme.MelnonoTheme
import compose.checkbox.MelnonoCheckbox
import compose.textfield.melnonoTextFieldWithIcons
import melnono.listitem.MelnonoListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.button.textButton
import ui.text.linkText
import ui.text.text

@RunWith(AndroidJUnit4::class)
class MelnonoScaffoldTest {
    @get:Rule
    val screenHost = ScreenHost()
    /**
     * The rule's compose test rule, so node lookups see whatever host puts on screen.
     */
    private val compose = screenHost.compose

    private val clicks = mutableListOf<String>()

    /**
     * Shows any content through the rule; screen and the single-control tests all go through here.
     */
    private fun host(content: @Composable () -> Unit) = screenHost.show(content)

    /**
     * Full screen used by the click and layout tests. onLinkView receives the link text's TextView
     * and defaults to doing nothing for tests that don't need it.
     */
    private fun screen(onLinkView: (TextView) -> Unit = {}) = host {
        MelnonoScaffold(
            topBar = { closeHeader(onCloseClick = { clicks += "close" }) },
            bottomBar = {
                MelnonoButtonColumn {
                    primaryButton(onClick = { clicks += "continue" }, text = "Continue")
                    textButton(onClick = { clicks += "later" }, text = "Later")
                }
            },
        ) {
            MelnonoContentWithSlots(title = "Check your details", description = "Tap a row to change it") {
                MelnonoListItem(body = { text("Name: Ada") }, onClick = { clicks += "row" }, modifier = itemModifier(androidx.compose.ui.Modifier))
                // The <a> pair marks the only clickable part; the rest of the sentence renders as
                // body text.
                linkText(
                    text = "Read the <a>Privacy Notice</a>.",
                    bodyTextStyle = MelnonoTheme.typography.body,
                    linkTextStyle = MelnonoTheme.typography.bodyLink,
                    bodyColor = Color.Black,
                    linkColor = MelnonoTheme.colors.linkColor,
                    onLinkClick = { clicks += "privacy" },
                    onCreate = onLinkView,
                )
            }
        }
    }

    @Test
    fun scaffoldShowsHeaderContentListAndButtonsAndForwardsClicks() {
        var linkView: TextView? = null
        // The lambda keeps the TextView so the test can inspect and click its span once
        // composition settles.
        screen { linkView = it }

        compose.onNodeWithTag("melnono_content_title").assertExists()
        compose.onNodeWithText("Check your details").assertExists()
        compose.onNodeWithText("Tap a row to change it").assertExists()
        compose.onNodeWithTag("logo").assertExists()
        compose.onNodeWithText("Name: Ada").performClick()
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle {
            // The markup tags are gone from the shown text: "Read the <a>Privacy Notice</a>."
            // becomes "Read the Privacy Notice.", with a single ClickableSpan over exactly
            // "Privacy Notice".
            val shown = linkView!!.text as Spanned
            assertEquals("Read the Privacy Notice.", shown.toString())
            val link = shown.getSpans(0, shown.length, ClickableSpan::class.java).single()
            assertEquals("Privacy Notice", shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString())
            // The span is clicked directly and last, which is why privacy follows close at the end
            // of the expected list.
            link.onClick(linkView!!)
        }
        assertEquals(listOf("row", "continue", "later", "close", "privacy"), clicks)
    }

    @Test
    fun loadingButtonShowsLoaderAndLabelAndIgnoresClicksAndDisabledButtonIsNotEnabled() {
        host {
            // Neither button may call its onClick. The loading one still shows its label and a
            // loading indicator, the disabled one reports not enabled, and the empty clicks list
            // proves both taps were dropped.
            primaryButton(onClick = { clicks += "loading" }, text = "Sending", loading = true)
            primaryButton(onClick = { clicks += "disabled" }, text = "Send", enabled = false)
        }
        compose.onNodeWithText("Sending").assertExists().performClick()
        compose.onNodeWithTag("loading_indicator").assertExists()
        compose.onNodeWithText("Send").assertIsNotEnabled().performClick()
        compose.runOnIdle { assertEquals(emptyList<String>(), clicks) }
    }

    @Test
    fun linkTextHandsFocusOnWithDpadAndTabAndPlainTextTakesNoFocus() {
        var linkView: TextView? = null
        var plainView: TextView? = null
        host {
            // Body and link styles and colours are passed by position; onDown and onUp are the
            // hooks the key events below should reach.
            linkText("Read <a>Terms</a>", MelnonoTheme.typography.body, MelnonoTheme.typography.bodyLink, Color.Black, Color.Blue,
                onLinkClick = {}, onDown = { clicks += "next" }, onUp = { clicks += "previous" }, onCreate = { linkView = it })
            linkText("No links here", MelnonoTheme.typography.body, MelnonoTheme.typography.bodyLink, Color.Black, Color.Blue,
                onLinkClick = {}, onDown = { clicks += "plain" }, onCreate = { plainView = it })
        }
        compose.runOnIdle {
            val view = linkView!!
            // Only the ACTION_DOWN half fires a hook, and the matching ACTION_UP adds nothing.
            // Trace: Dpad down gives next, its up event gives nothing, Shift+Tab gives previous,
            // Dpad up gives previous and Tab gives next, so the list is next, previous, previous,
            // next.
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN))
            view.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB, 0, KeyEvent.META_SHIFT_ON))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB))
            assertEquals(listOf("next", "previous", "previous", "next"), clicks)
            // The plain text has no link, so its view is not focusable, and plain never shows up
            // in the list.
            assertFalse(plainView!!.isFocusable)
        }
    }

    @Test
    fun previewHoldersDrawTheirScaffoldsAndHeaders() {
        host {
            // Both holders are drawn together. The checks below expect the waiting text and a
            // Title, and no session-timeout text.
            ComposableSingletons.scaffoldSlotT()
            app.header.ComposableSingletons.lambda21()
        }
        compose.onNodeWithText("Please wait...").assertExists()
        compose.onNodeWithText("Session timed out").assertDoesNotExist()
        // Looked up in the unmerged tree, so a text whose semantics are merged into a parent is
        // still found as its own node.
        compose.onNodeWithText("Title", useUnmergedTree = true).assertExists()
    }

    @Test
    fun formControlsReportTheirChanges() {
        host { androidx.compose.foundation.layout.Column {
            radio.RadioButton(selected = false, onClick = { clicks += "radio" }, modifier = androidx.compose.ui.Modifier.testTag("radio"))
            MelnonoCheckbox(checked = false, onCheckedChange = { clicks += "checked $it" })
            // The checkbox starts unchecked and the field empty, so the checkbox reports true on
            // its click and the field reports the typed 123 as one change.
            melnonoTextFieldWithIcons(value = "", onValueChange = { clicks += "typed $it" }, label = "CPF Number", helperText = "Example: 123.456.789-01")
        } }
        compose.onNodeWithTag("radio").performClick()
        compose.onNodeWithTag("melnono_checkbox_tag").performClick()
        compose.onNodeWithText("Example: 123.456.789-01").assertExists()
        // The text field is the only node with a set-text action, so this matcher finds it without
        // a tag.
        compose.onNode(hasSetTextAction()).performTextInput("123")
        compose.runOnIdle { assertEquals(listOf("radio", "checked true", "typed 123"), clicks) }
    }

    /**
     * Matches the Continue button only when it sits inside the scaffold's scrolling column, which
     * is told apart by that column's test tag.
     */
    private val barInScrollColumn = hasText("Continue") and hasAnyAncestor(hasTestTag("melnono_scaffold_column_content_test_tag"))

    /**
     * A tall portrait window, where the bar stays outside the scrolling content.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun bottomBarIsPinnedOutsideTheScrollingContentOnTallWindows() {
        screen()
        compose.onNodeWithText("Continue").assertExists()
        compose.onNode(barInScrollColumn).assertDoesNotExist()
    }

    /**
     * Width and height swapped: at 411dp high the bar is expected inside the scrolling column.
     */
    @Test
    @Config(qualifiers = "w891dp-h411dp")
    fun bottomBarScrollsWithTheContentOnCompactHeight() {
        screen()
        compose.onNode(barInScrollColumn).assertExists()
    }
}
