/*
 * Renders a feedback screen from a FeedbackTemplate inside a MelnonoScaffold. MelnonoFeedbackTemplate
 * supplies a header wired to the close callback, a button slot and a non-scrolling body. The body
 * lists the template's feedback items from top to bottom and highlights only the first item's
 * banner title. The button slot shows the primary and secondary buttons only when each reports
 * itself visible. Click callbacks pass straight through to the buttons, and every item receives
 * the same itemContent function, so no state is held here.
 */
package feedback

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.header.closeHeader
import feedback2.FeedbackTemplateUiModel as FeedbackTemplate
import melnono.scaffold.MelnonoScaffold
import app.focus.StartingFocusType as FeedbackHighlight
import melnono.scaffold.MelnonoScaffoldScope
import app.theme.MelnonoTheme as HelyxTheme
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.button.secondaryButton

/**
 * The primary button is emitted before the secondary one. A hidden button emits nothing, so when
 * both are hidden MelnonoButtonColumn receives no content.
 */
@Composable
private fun FeedbackButtons(
    scope: MelnonoScaffoldScope,
    template: FeedbackTemplate,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    with(scope) {
        MelnonoButtonColumn {
            // Text, enabled and loading state are read from the template only when the button is
            // visible.
            if (template.primaryButton.visible) {
                val primaryText = template.primaryButton.text
                val primaryEnabled = template.primaryButton.enabled
                val primaryIsLoading = template.primaryButton.loading

                primaryButton(
                    onClick = onPrimaryClick,
                    text = primaryText,
                    enabled = primaryEnabled,
                    loading = primaryIsLoading
                )
            }

            if (template.secondaryButton.visible) {
                val secondaryText = template.secondaryButton.text
                val secondaryEnabled = template.secondaryButton.enabled
                val secondaryIsLoading = template.secondaryButton.loading

                secondaryButton(
                    onClick = onSecondaryClick,
                    text = secondaryText,
                    enabled = secondaryEnabled,
                    loading = secondaryIsLoading
                )
            }
        }
    }
}

@Composable
private fun FeedbackContent(
    scope: MelnonoScaffoldScope,
    items: List<FeedbackTemplate.FeedbackItem>,
    itemContent: suspend (Context, Any?) -> Any?
) {
    with(scope) {
        Column(
            modifier = contentModifier(Modifier.background(HelyxTheme.colors.background).fillMaxSize()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With three items, index 0 gets BannerTitle and indexes 1 and 2 get None, while
            // dividers follow items 0 and 1 only. An empty list leaves the Column with no
            // children.
            items.forEachIndexed { index, item ->
                FeedbackItem(
                    title = item.bannerTitle,
                    description = item.bannerDescription,
                    untilDrawn = itemContent,
                    originalCapture = item.originalCapture,
                    invalidAsset = item.invalidAsset,
                    validAsset = item.validAsset,
                    startingFocusType = if (index == 0) FeedbackHighlight.BannerTitle else FeedbackHighlight.None
                )

                // Add divider between items (but not after the last item)
                if (index < items.lastIndex) {
                    FeedbackItemDivider()
                }
            }
        }
    }
}

@Composable
private fun FeedbackItemDivider() {
    // The medium bottom padding puts space between the line and the next item.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = HelyxTheme.spacing.medium),
        color = HelyxTheme.colors.divider
    )
}

/**
 * With the defaults, itemContent returns null for every call and all three callbacks do nothing,
 * so only the model is required.
 */
@Composable
fun MelnonoFeedbackTemplate(
    model: FeedbackTemplate,
    itemContent: suspend (Context, Any?) -> Any? = { _, _ -> null },
    onClose: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    // Both the button slot and the body pass their own receiver as the MelnonoScaffoldScope that the
    // private helpers expect.
    MelnonoScaffold(
        topBar = { closeHeader(onClose) },
        bottomBar = { FeedbackButtons(this, model, onPrimaryClick, onSecondaryClick) },
        scrollable = false
    ) {
        FeedbackContent(this, model.feedbackItems, itemContent)
    }
}
