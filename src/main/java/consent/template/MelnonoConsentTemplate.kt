/*
 * Renders a consent screen with a top bar that closes it, a title and subtitle, a description, a
 * two-item list, body paragraphs, a checkbox and a primary button. Four FocusRequesters and
 * focusProperties link the close button, the linked body paragraph, the checkbox and the button
 * into one looping keyboard order. A paragraph containing a link is drawn through an Android View,
 * which is handed back through onViewCreated so that focus can move into it. The checkbox keeps
 * its own remembered state, which both updates the screen and changes where focus goes next.
 * Scroll offsets are streamed out to the optional onScroll callback.
 */
package consent.template

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import ui.button.MelnonoButtonColumn as HelyxButtonColumn
import ui.button.primaryButton
import compose.checkbox.MelnonoCheckboxWithLabel
import consent.model.ConsentUiModel
import app.header.closeHeader
import kotlinx.coroutines.flow.distinctUntilChanged
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffold
import ui.text.linkText as HelyxLinkText
import ui.text.text as HelyxText
import app.theme.MelnonoTheme as HelyxTheme
import app.image.LinkSpanUtils
import util.lineHeightInDp

/**
 * Consent screen template.
 *
 * Features:
 * - Proper focus ordering for accessibility
 *
 * @param uiModel Consent-specific UI model
 * @param onCloseClick Callback for close button
 * @param onPrivacyNoticeClick Callback for privacy notice link click
 * @param onCheckedChange Callback for checkbox state change
 * @param onButtonClick Callback for button click
 * @param onScroll Callback receiving the scroll position whenever it changes
 * @param scrollState Scroll state of the scaffold
 */
@Suppress(
    "TooManyFunctions",
    "MagicNumber",
    "MaxLineLength",
    "ComplexMethod",
    "LongMethod",
    "LongParameterList",
)
@Composable
fun consentTemplate(
    uiModel: ConsentUiModel,
    onCloseClick: () -> Unit,
    onPrivacyNoticeClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
    onScroll: ((Int) -> Unit)? = null,
    scrollState: ScrollState = rememberScrollState(),
) {
    val density = LocalDensity.current
    // Takes the line height of the bodyRegular style at the current density and uses it as the
    // vertical gap between content blocks.
    val horizontalPadding: Dp = lineHeightInDp(HelyxTheme.typography.bodyRegular, density)
    // Keyed on uiModel.checked, so a new model value resets it; between models it changes through
    // the checkbox callback below.
    var checked: Boolean by remember(uiModel.checked) { mutableStateOf(uiModel.checked) }

    // Focus management for logical tab order
    val closeButtonFocus = remember { FocusRequester() }
    // Although it is named titleFocus, this requester is attached to the body paragraph that
    // contains a link, not to the title.
    val titleFocus = remember { FocusRequester() }
    val checkboxFocus = remember { FocusRequester() }
    val buttonFocus = remember { FocusRequester() }
    val paragraphs = uiModel.body.lines().filter { it.isNotBlank() }
    val hasLinkParagraph = paragraphs.any { LinkSpanUtils.containsLink(it) }

    // Android view backing the privacy notice text, focused when its Compose node gains focus
    var linkTextView: View? by remember { mutableStateOf<View?>(null) }

    // Report scroll position changes
    val currentOnScroll by rememberUpdatedState(onScroll)
    LaunchedEffect(scrollState) {
        // snapshotFlow emits each time the scroll offset in pixels changes, and
        // distinctUntilChanged drops repeated values. The callback therefore gets the absolute
        // offset, such as 0 and then 240, not the change between them. A new scrollState restarts
        // this collection.
        snapshotFlow { scrollState.value }.distinctUntilChanged().collect { delta ->
            currentOnScroll?.invoke(delta)
        }
    }

    // Move focus to the close button when the screen loads
    LaunchedEffect(Unit) {
        // runCatching stops an exception from requestFocus, such as one thrown when the requester
        // is not yet attached to a node, from failing the effect.
        runCatching { closeButtonFocus.requestFocus() }
    }

    // Create Consent layout using generic MelnonoScaffold components
    MelnonoScaffold(
        topBar = {
            closeHeader(
                onCloseClick = onCloseClick,
                modifier = Modifier
                    .focusRequester(closeButtonFocus)
                    .focusProperties { next = if (hasLinkParagraph) titleFocus else checkboxFocus },
            )
        },
        scrollState = scrollState,
    ) {
        MelnonoContentWithSlots(
            title = uiModel.title,
            description = uiModel.subtitle,
        ) {
            Spacer(Modifier.height(HelyxTheme.spacings.top))
            HelyxText(
                uiModel.description,
                Modifier.fillMaxWidth().contentPadding(),
                HelyxTheme.typography.bodyRegular,
                HelyxTheme.colors.textColor,
            )
            Spacer(Modifier.height(horizontalPadding))

            // Two items announced as a list by screen readers
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .contentPadding()
                    .semantics { collectionInfo = CollectionInfo(2, 1) },
            ) {
                HelyxText(
                    uiModel.firstListItem,
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            // Arguments are row index 0, row span 1, column index 0 and column
                            // span 1, placing this text in the first row of the 2-by-1 collection
                            // declared on the Column. mergeDescendants makes its contents read as
                            // one node.
                            collectionItemInfo = CollectionItemInfo(0, 1, 0, 1)
                        },
                    HelyxTheme.typography.bodyBold,
                    HelyxTheme.colors.textColor,
                )
                Spacer(Modifier.height(HelyxTheme.spacings.listItem))
                HelyxText(
                    uiModel.secondListItem,
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            // Second row (index 1) of the same 2-by-1 collection.
                            collectionItemInfo = CollectionItemInfo(1, 1, 0, 1)
                        },
                    HelyxTheme.typography.bodyBold,
                    HelyxTheme.colors.textColor,
                )
            }
            Spacer(Modifier.height(horizontalPadding))

            // One paragraph per non-blank line of the body
            paragraphs.forEachIndexed { index, paragraph ->
                if (index != 0) {
                    // Spacers go only between paragraphs. For example, the body "A\n\nB" splits
                    // into "A", "" and "B", and filtering leaves "A" and "B", so one spacer goes
                    // before "B" and none before "A".
                    Spacer(Modifier.height(horizontalPadding))
                }
                // Only paragraphs that LinkSpanUtils reports as holding a link get the focus
                // wiring. Every such paragraph uses the same titleFocus requester.
                if (LinkSpanUtils.containsLink(paragraph)) {
                    HelyxLinkText(
                        paragraph,
                        HelyxTheme.typography.bodyRegular,
                        HelyxTheme.typography.bodyLink,
                        HelyxTheme.colors.textColor,
                        HelyxTheme.colors.linkColor,
                        onPrivacyNoticeClick,
                        Modifier
                            .fillMaxWidth()
                            .contentPadding()
                            .focusRequester(titleFocus)
                            .focusProperties {
                                // These links only apply to Compose focus moves. The onDown
                                // and onUp callbacks below send the same moves when
                                // focus leaves the Android view.
                                previous = closeButtonFocus
                                next = checkboxFocus
                            }
                            .onFocusChanged { state ->
                                if (state.isFocused) {
                                    // post puts the View request after the current focus change,
                                    // and linkTextView is read again inside it, so the latest view
                                    // is used. If no view has been reported yet, nothing happens.
                                    linkTextView?.post { linkTextView?.requestFocus() }
                                }
                            }
                            .focusable(true),
                        onDown = { checkboxFocus.requestFocus() },
                        onUp = { closeButtonFocus.requestFocus() },
                        onCreate = { view -> linkTextView = view },
                    )
                } else {
                    // Plain paragraphs have no focus requester, so they are not part of the custom
                    // focus chain.
                    HelyxText(
                        paragraph,
                        Modifier.fillMaxWidth().contentPadding(),
                        HelyxTheme.typography.bodyRegular,
                        HelyxTheme.colors.textColor,
                    )
                }
            }

            Spacer(Modifier.height(HelyxTheme.spacings.checkbox))
            // The callback updates local state before it notifies the caller, so the next
            // composition already uses the new value for the focus order below.
            MelnonoCheckboxWithLabel(
                text = uiModel.checkboxLabel,
                checked = checked,
                onCheckedChange = { isChecked ->
                    checked = isChecked
                    onCheckedChange(isChecked)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .contentPadding()
                    .focusRequester(checkboxFocus)
                    // Order: close button -> privacy text (when a paragraph holds a link) -> checkbox -> button (only when checked) -> close button
                    .focusProperties {
                        previous = if (hasLinkParagraph) titleFocus else closeButtonFocus
                        // When unchecked, Tab from the checkbox skips the button and wraps to the
                        // close button. When checked, it goes to the button.
                        next = if (checked) buttonFocus else closeButtonFocus
                    },
            )
            Spacer(Modifier.height(HelyxTheme.spacings.buttons))
            HelyxButtonColumn {
                // The enabled flag comes from uiModel.buttonEnabled, not from the local checked
                // state. The button stays reachable by focus only while checked is true.
                primaryButton(
                    onClick = onButtonClick,
                    text = uiModel.buttonText,
                    modifier = Modifier
                        .focusRequester(buttonFocus)
                        .focusProperties {
                            previous = checkboxFocus
                            // Moving forward from the button wraps to the close button, which
                            // closes the loop that starts at the top bar.
                            next = closeButtonFocus
                        },
                    enabled = uiModel.buttonEnabled,
                )
            }
            Spacer(Modifier.height(HelyxTheme.spacings.bottom))
        }
    }
}
