/*
 * Builds a full-screen completion screen: a scaffold with a close header wraps a centred
 * TemplateLayout that holds the text content and an illustration. The single CTA button is placed
 * by orientation: in portrait it goes in the scaffold's bottom bar, and in landscape it goes in
 * the layout's footer slot, so it is composed exactly once either way. Both placements go through
 * completionFooterContent, which wraps the button in a HelyxButtonColumn bound to a
 * CompletionScope remembered for the enclosing column.
 */
package completion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.button.MelnonoButtonColumn as HelyxButtonColumn
import ui.button.primaryButton
import app.image.isLandscapeOrientation as isLandscape
import app.header.closeHeader
import melnono.illustration.MelnonoIllustration
import melnono.layout.IllustratedContentLayout as TemplateLayout
import melnono.layout.IllustrationPlacement
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffoldScope as HelyxScope
import melnono.scaffold.baseScaffold
import app.theme.MelnonoTheme as HelyxTheme

/**
 * Displays a completion screen with a close header, an illustration, a title,
 * a text and a call-to-action (CTA) button.
 *
 * @param model The [CompletionModel] containing the content to be displayed.
 * @param onCloseClick Lambda to be invoked when the top-bar close button is clicked.
 * @param onCTAClick Lambda to be invoked when the main CTA button is clicked.
 */
@Composable
fun completionTemplate(
    model: CompletionModel,
    onCloseClick: () -> Unit,
    onCTAClick: () -> Unit
) {
    // In landscape the CTA moves from the bottom bar into the template's footer
    val landscape = isLandscape()
    // The scaffold's innerPadding covers the header and, in portrait, the bottom bar. The Box both
    // pads by it and consumes it, so nested inset-aware modifiers do not add the same space again.
    baseScaffold(
        topBar = { closeHeader(onCloseClick = onCloseClick) },
        bottomBar = {
            if (!landscape) {
                // The button is labelled with model.ctaText, the same text the landscape footer
                // uses.
                bottomBar(text = model.ctaText, onClick = onCTAClick)
            }
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
                .padding(innerPadding),
            contentAlignment = Alignment.Center
        ) {
            // Arguments are positional, and the final one is the footer slot: a lambda in
            // landscape and null in portrait. The modifier caps the width at contentHeight (600dp)
            // and otherwise fills the available space.
            TemplateLayout(
                {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val completionScope = rememberCompletionScope()
                        completionScope.MelnonoContentWithSlots(model.text.orEmpty(), model.description)
                    }
                },
                { MelnonoIllustration(model.icon) },
                gapSize,
                HelyxTheme.spacing.small,
                IllustrationPlacement.Bottom,
                Modifier
                    .widthIn(max = contentHeight)
                    .fillMaxSize(),
                if (landscape) {
                    {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            completionFooterContent(model.ctaText, onCTAClick)
                        }
                    }
                } else {
                    // Null leaves the footer slot empty, so the portrait bottom bar holds the only
                    // CTA.
                    null
                }
            )
        }
    }
}

@Composable
private fun bottomBar(text: String, onClick: () -> Unit) {
    // The full-width box is padded by the bottom-app-bar window insets to keep the button clear of
    // system bars. The inner column is capped at 600dp and centred, matching the content width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(BottomAppBarDefaults.windowInsets),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = contentHeight)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            completionFooterContent(text, onClick)
        }
    }
}

@Composable
private fun ColumnScope.completionFooterContent(text: String, onClick: () -> Unit) {
    // remember without keys creates the scope once per call site and keeps that instance, bound to
    // the first ColumnScope receiver, across recompositions.
    val completionScope = rememberCompletionScope()
    // A large space above and a medium space below frame the button vertically within the column.
    Spacer(modifier = Modifier.height(HelyxTheme.spacing.large))
    completionScope.HelyxButtonColumn {
        // The test tag lets UI tests find the CTA in either orientation, since both placements use
        // this same call.
        primaryButton(onClick, text, Modifier.testTag("completion_cta_button"))
    }
    Spacer(modifier = Modifier.height(HelyxTheme.spacing.medium))
}

@Composable
private fun ColumnScope.rememberCompletionScope(): HelyxScope {
    return remember { CompletionScope(this) }
}

private val gapSize = 120.dp
private val contentHeight = 600.dp
