/*
 * Builds a Compose intro screen with a close header on top, a title, description and illustration
 * in the body, and a footer. The footer holds optional terms and privacy link texts, a primary CTA
 * button and an optional branding logo. MelnonoIntroTemplate uses isLandscapeOrientation() to decide whether
 * the footer goes into IllustratedContentLayout's footer slot or into IntroBottomBar, and passes
 * IntroFooterContent the focus requesters and view holders it remembers. These requesters form a
 * D-pad focus loop close → terms → privacy → CTA → close that skips any text without links. The
 * link texts are Android views, so Compose focus on their wrapper is handed to the view, and the
 * view's next/previous callbacks hand it back to Compose.
 */
package melnono.intro

import android.view.Gravity
import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.header.closeHeader
import app.image.LinkSpanUtils
import app.image.isLandscapeOrientation
import melnono.illustration.MelnonoIllustration
import melnono.intro.model.IntroLinkText
import melnono.intro.model.IntroModel
import melnono.layout.IllustratedContentLayout
import melnono.layout.IllustrationPlacement
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffoldScope
import melnono.scaffold.ScaffoldScopeImpl
import melnono.scaffold.baseScaffold
import app.theme.MelnonoTheme
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.logo.logo
import ui.text.linkText

/**
 * Upper height bound for both the illustrated content layout and the bottom-bar footer column, so
 * the footer is capped the same way wherever it is placed.
 */
private val spacerLarge: Dp = 600.dp

/**
 * Passed positionally to IllustratedContentLayout right after the illustration slot.
 */
private val spacerSmall: Dp = 120.dp

/**
 * Hosts the intro screen and owns all of its focus wiring; the callbacks fire only on user clicks,
 * and content is drawn last in the content Box, so it stacks above the illustrated layout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MelnonoIntroTemplate(
    model: IntroModel,
    onCloseClick: () -> Unit,
    onCTAClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onEndUserTermsClick: () -> Unit,
    content: @Composable () -> Unit = {}
) {
    // Remembered so the same requesters stay attached to the header, link texts and CTA across
    // recompositions; termsView and privacyView are filled by linkText's onCreate and read
    // whenever focus must move into those Android views.
    var closeRequester = remember { FocusRequester() }
    var termsRequester = remember { FocusRequester() }
    var privacyRequester = remember { FocusRequester() }
    var ctaRequester = remember { FocusRequester() }
    var termsView = remember { mutableStateOf<View?>(null) }
    var privacyView = remember { mutableStateOf<View?>(null) }
    // A text joins the focus chain only when LinkSpanUtils finds a link in it; a missing text
    // gives false.
    var termsLink = model.linkText?.first?.let { LinkSpanUtils.containsLink(it) } ?: false
    var privacyLink = model.linkText?.second?.let { LinkSpanUtils.containsLink(it) } ?: false
    // Without a terms text, the privacy text takes the terms text's place in the focus chain.
    if (model.linkText?.first == null) {
        privacyRequester = termsRequester
    }
    // First link in the chain and the close header's down target: terms when it has links, else
    // privacy, else null, so the header goes straight to the CTA. Example: terms without links and
    // privacy with links gives privacyRequester.
    var first = if (termsLink) {
        termsRequester
    } else {
        if (privacyLink) {
            privacyRequester
        } else {
            null
        }
    }
    // Last link in the chain and the CTA's up target, picked in reverse order; with only one
    // linked text, first and second are the same requester.
    var second = if (privacyLink) {
        privacyRequester
    } else {
        if (termsLink) {
            termsRequester
        } else {
            null
        }
    }
    // True puts the footer into the content layout's slot, false into the bottom bar; the two
    // branches exclude each other, so the footer never appears twice.
    val enabled_ = isLandscapeOrientation()
    // Keyed on Unit, so it runs only on the first composition and gives initial focus to the close
    // button; runCatching drops any exception requestFocus throws, such as when the requester is
    // not yet attached.
    LaunchedEffect(Unit) {
        runCatching {
            closeRequester.requestFocus()
        }
    }
    // Built once and handed to whichever place shows it, so both placements get identical focus
    // wiring; second becomes the CTA's lastLinkRequester.
    val footer: @Composable ColumnScope.() -> Unit = {
        IntroFooterContent(
            model.linkText,
            model.ctaText,
            model.showBranding,
            termsLink,
            privacyLink,
            onCTAClick,
            onPrivacyPolicyClick,
            onEndUserTermsClick,
            closeRequester,
            termsRequester,
            ctaRequester,
            termsView,
            privacyView,
            privacyRequester,
            second
        )
    }
    // The close header's up wraps round to the CTA and its down goes to the first linked text,
    // closing the focus loop at the top.
    baseScaffold(topBar = {
        closeHeader(
            onCloseClick = onCloseClick,
            modifier = Modifier
                .focusRequester(closeRequester)
                .focusProperties { up = ctaRequester; down = first ?: ctaRequester }
        )
    }, bottomBar = {
        // The footer lives in the bottom bar unless it is shown inside the content.
        if (!enabled_) {
            IntroBottomBar(footer)
        }
    }, content = { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().consumeWindowInsets(innerPadding).padding(innerPadding)) {
            // Takes the title block, the illustration with IllustrationPlacement.Bottom, and a
            // footer slot that is null whenever the footer sits in the bottom bar.
            IllustratedContentLayout(
                {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        val scope = rememberIntroScope()
                        // A null title is shown as an empty string rather than skipping the title
                        // block.
                        scope.MelnonoContentWithSlots(model.title ?: "", model.description)
                    }
                },
                {
                    MelnonoIllustration(model.illustration)
                },
                spacerSmall,
                MelnonoTheme.dimensions.contentSpacing,
                IllustrationPlacement.Bottom,
                Modifier.heightIn(max = spacerLarge).fillMaxSize(),
                if (enabled_) {
                    {
                        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                            footer()
                        }
                    }
                } else {
                    null
                }
            )
            // Drawn after the layout in the same Box, so it lies on top of it.
            content()
        }
    })
}

/**
 * Wraps the footer for the bottom bar, padded by the bottom app bar's window insets and capped at spacerLarge
 * like the content layout.
 */
@Composable
private fun IntroBottomBar(content: @Composable ColumnScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().windowInsetsPadding(BottomAppBarDefaults.windowInsets)) {
        Column(
            modifier = Modifier.heightIn(max = spacerLarge).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}

/**
 * Footer slot with terms / privacy links and the primary CTA.
 */
@Composable
private fun ColumnScope.IntroFooterContent(
    linkText: IntroLinkText?,
    ctaText: String,
    showBranding: Boolean,
    termsLink: Boolean,
    privacyLink: Boolean,
    onCTAClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onEndUserTermsClick: () -> Unit,
    closeRequester: FocusRequester,
    termsRequester: FocusRequester,
    ctaRequester: FocusRequester,
    termsView: MutableState<View?>,
    privacyView: MutableState<View?>,
    privacyRequester: FocusRequester,
    lastLinkRequester: FocusRequester?
) {
    // The scope is remembered per call site and handed to MelnonoButtonColumn; the theme's footer
    // spacings sit above and below the whole button column.
    val scope = rememberIntroScope()
    Spacer(Modifier.height(MelnonoTheme.dimensions.footerTopSpacing))
    scope.MelnonoButtonColumn {
        if (linkText != null) {
            val textAlign = MelnonoTheme.typography.policyText.textAlign
            // Maps the theme's text alignment to the attributes of the Android view that shows the link text.
            val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
            // Left and Right are absolute, while the View constants follow layout direction, so in
            // RTL Left becomes TEXT_END and Right TEXT_START. In LTR, Left gives TEXT_START. Start
            // and any unlisted value fall through to TEXT_START.
            val textAlignment = when (textAlign) {
                TextAlign.Left -> if (isRtl) View.TEXT_ALIGNMENT_TEXT_END else View.TEXT_ALIGNMENT_TEXT_START
                TextAlign.Right -> if (isRtl) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_TEXT_END
                TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                TextAlign.Justify -> View.TEXT_ALIGNMENT_GRAVITY
                TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
                else -> View.TEXT_ALIGNMENT_TEXT_START
            }
            // The Compose column and the view gravity only tell centred text apart from everything
            // else, which is laid out from the start.
            val horizontalAlignment = if (textAlign == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start
            val gravity = if (textAlign == TextAlign.Center) Gravity.CENTER_HORIZONTAL else Gravity.START
            Column(
                modifier = Modifier.fillMaxWidth().testTag("policy_text_section"),
                horizontalAlignment = horizontalAlignment
            ) {
                val termsText = linkText.first
                // With no terms text the whole terms block is skipped, and the privacy text moves
                // up in its place.
                if (termsText != null) {
                    val textStyle = MelnonoTheme.linkTextStyles.text
                    val linkStyle = MelnonoTheme.linkTextStyles.link
                    val textColor = MelnonoTheme.colors.policyText
                    val linkColor = MelnonoTheme.colors.policyLink
                    var termsModifier: Modifier = Modifier
                    // Only a text with links takes part in the focus chain.
                    if (termsLink) {
                        // Focus up returns to close, and down goes to privacy when it has links,
                        // otherwise to the CTA.
                        termsModifier = Modifier
                            .focusRequester(termsRequester)
                            .focusProperties {
                                up = closeRequester
                                down = if (privacyLink) privacyRequester else ctaRequester
                            }
                            .onFocusChanged { state ->
                                if (state.isFocused) {
                                    // When Compose focus lands on the wrapper, the Android view
                                    // takes it over; post defers the request until the current
                                    // focus change has finished.
                                    termsView.value?.let { view -> view.post { view.requestFocus() } }
                                }
                            }
                            .focusable(true)
                    }
                    // onCreate stores the created view, so the focus handlers in both link
                    // blocks can reach it.
                    linkText(
                        termsText,
                        textStyle,
                        linkStyle,
                        textColor,
                        linkColor,
                        onEndUserTermsClick,
                        termsModifier.testTag("end_user_terms_tag"),
                        gravity = gravity,
                        textAlignment = textAlignment,
                        onDown = {
                            if (privacyLink) {
                                // Moving forward out of the terms view goes straight into the
                                // privacy Android view when that text has links, otherwise to the
                                // CTA.
                                privacyView.value?.requestFocus()
                            } else {
                                ctaRequester.requestFocus()
                            }
                        },
                        onUp = { closeRequester.requestFocus() },
                        onCreate = { termsView.value = it }
                    )
                }
                // Unlike the terms text, the privacy text is not null-checked here and is rendered
                // whenever linkText exists.
                val privacyText = linkText.second
                val textStyle = MelnonoTheme.linkTextStyles.text
                val linkStyle = MelnonoTheme.linkTextStyles.link
                val textColor = MelnonoTheme.colors.policyText
                val linkColor = MelnonoTheme.colors.policyLink
                var privacyModifier: Modifier = Modifier
                if (privacyLink) {
                    privacyModifier = Modifier
                        .focusRequester(privacyRequester)
                        .focusProperties {
                            // Up skips to close when the terms text has no links. privacyRequester
                            // may be the same object as termsRequester when no terms text exists.
                            up = if (termsLink) termsRequester else closeRequester
                            down = ctaRequester
                        }
                        .onFocusChanged { state ->
                            if (state.isFocused) {
                                // Same hand-over as the terms block: Compose focus on the wrapper
                                // is passed to the privacy Android view after the current focus
                                // change.
                                privacyView.value?.let { view -> view.post { view.requestFocus() } }
                            }
                        }
                        .focusable(true)
                }
                linkText(
                    privacyText,
                    textStyle,
                    linkStyle,
                    textColor,
                    linkColor,
                    onPrivacyPolicyClick,
                    privacyModifier.testTag("privacy_policy_tag"),
                    gravity = gravity,
                    textAlignment = textAlignment,
                    onDown = { ctaRequester.requestFocus() },
                    onUp = {
                        if (termsLink) {
                            // Going back from privacy enters the terms Android view directly,
                            // mirroring the terms block's onFocusNext.
                            termsView.value?.requestFocus()
                        } else {
                            closeRequester.requestFocus()
                        }
                    },
                    onCreate = { privacyView.value = it }
                )
            }
            // Separates the link texts from the CTA; it is absent when there is no linkText.
            Spacer(Modifier.height(MelnonoTheme.dimensions.itemSpacing))
        }
        primaryButton(
            onCTAClick,
            ctaText,
            Modifier
                .focusRequester(ctaRequester)
                .focusProperties {
                    // Up goes to the last linked text, or to close when no text has links, and
                    // down wraps round to close. Example: with both texts linked, up is
                    // privacyRequester.
                    up = lastLinkRequester ?: closeRequester
                    down = closeRequester
                }
                .testTag("intro_cta_button")
        )
        // The spacer, logo and bottom spacing are added only with branding, so otherwise the
        // column ends at the CTA.
        if (showBranding) {
            Spacer(Modifier.height(MelnonoTheme.dimensions.itemSpacing))
            logo()
            Spacer(Modifier.height(MelnonoTheme.dimensions.brandingBottomSpacing))
        }
    }
    Spacer(Modifier.height(MelnonoTheme.dimensions.footerBottomSpacing))
}

/**
 * Remembered without keys, so the IntroScope built from the first ColumnScope receiver is reused
 * on every recomposition at that call site.
 */
@Composable
private fun ColumnScope.rememberIntroScope(): MelnonoScaffoldScope = remember { ScaffoldScopeImpl(this) }
