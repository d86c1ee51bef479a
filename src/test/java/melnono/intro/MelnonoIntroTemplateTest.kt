/*
 * Renders MelnonoIntroTemplate from an IntroModel inside the shared ScreenTest host and checks its
 * texts, logos, click forwarding and focus order. Every callback appends a fixed word to the
 * shared events list, so one equality check on that list proves both which callbacks ran and in
 * what order. The link texts use <a> markup. Where a text has no such pair, or is null, the tests
 * expect no focus stop for it. Focus moves go through the host, and whether the close button holds
 * focus is read with host.closeFocused.
 */
package melnono.intro

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.strings.ScreenTest
import melnono.intro.model.IntroLinkText
import melnono.intro.model.IntroModel
import melnono.model.IllustrationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MelnonoIntroTemplateTest : ScreenTest() {
    /**
     * Alias of the events list from ScreenTest, so recorded clicks are read back under a local
     * name.
     */
    private val clicks = events

    /**
     * Builds the model with a fixed title, description, illustration and CTA label Start. Only the
     * link texts and branding vary per test, and branding is off unless asked for.
     */
    private fun show(linkText: IntroLinkText?, showBranding: Boolean = false) = host.show {
        MelnonoIntroTemplate(
            IntroModel("Verify your identity", "It takes two minutes", IllustrationType.DocumentCollection, linkText, "Start", showBranding),
            onCloseClick = { clicks += "close" },
            onCTAClick = { clicks += "cta" },
            onPrivacyPolicyClick = { clicks += "privacy" },
            onEndUserTermsClick = { clicks += "terms" },
        )
    }

    @Test
    fun introShowsTextsLinksAndBrandingAndForwardsEachClick() {
        show(IntroLinkText("Accept the <a>Terms</a>", "Read the <a>Privacy Policy</a>"), showBranding = true)
        compose.onNodeWithText("Verify your identity").assertExists()
        compose.onNodeWithText("It takes two minutes").assertExists()
        // The header's logo and the branding logo under the CTA.
        compose.onAllNodesWithTag("logo").assertCountEquals(2)
        host.clickLink("Accept the Terms")
        host.clickLink("Read the Privacy Policy")
        compose.onNodeWithTag("intro_cta_button").performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("terms", "privacy", "cta", "close"), clicks) }
    }

    @Test
    fun withoutLinksFocusGoesFromCloseStraightToTheCtaAndWrapsRound() {
        show(IntroLinkText("Terms apply", "No privacy link here"))
        // Branding is off here, so only the header logo remains, one fewer than in the first test.
        compose.onAllNodesWithTag("logo").assertCountEquals(1)
        // A text without an <a> pair gives a view that takes no focus, so focus skips both link
        // texts and goes from close to the CTA.
        assertFalse(host.textView("Terms apply").isFocusable)
        host.move(FocusDirection.Down)
        assertTrue(host.closeFocused())
        host.move(FocusDirection.Down)
        compose.onNodeWithText("Start").assertIsFocused()
        // A third Down from the CTA wraps round to close, and Up from close goes back to the CTA.
        host.move(FocusDirection.Down)
        assertTrue(host.closeFocused())
        host.move(FocusDirection.Up)
        compose.onNodeWithText("Start").assertIsFocused()
    }

    @Test
    fun withoutTermsFocusPassesThroughThePrivacyViewBothWays() {
        show(IntroLinkText(null, "Read the <a>Privacy Policy</a>"))
        compose.onNodeWithTag("end_user_terms_tag").assertDoesNotExist()
        val privacy = host.textView("Read the Privacy Policy")
        // The first Down lands on close and the second on the privacy view, because the terms view
        // is absent.
        host.move(FocusDirection.Down)
        host.move(FocusDirection.Down)
        compose.runOnIdle { assertTrue(privacy.isFocused) }
        host.move(FocusDirection.Down)
        compose.onNodeWithText("Start").assertIsFocused()
        host.move(FocusDirection.Up)
        compose.runOnIdle { assertTrue(privacy.isFocused) }
        host.move(FocusDirection.Up)
        assertTrue(host.closeFocused())
    }
}
