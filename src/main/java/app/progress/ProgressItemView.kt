/*
 * Draws one progress step as a row holding a round indicator, a spacer and a text label, where
 * ProgressItemState picks the indicator's look and the label's colour. NOT_STARTED shows an empty
 * outlined circle with an inactive label. LOADING and DONE fill the indicator with the active
 * background and show a loading indicator or a done icon, with an active label. For accessibility
 * the row is one merged node described by altText, and the label replaces its own semantics with
 * visibleText.
 */
package app.progress

import accessibility.visibleText

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import icon.HelyxIcon
import icons.IconType as HelyxIcons
import icon.size.IconSize
import loading.HelyxLoadingIndicator
import ui.text.text as Text
import app.theme.MelnonoTheme as HelyxTheme

@Composable
fun ProgressItemContent(
    text: String,
    altText: String,
    modifier: Modifier = Modifier,
    state: ProgressItemState = ProgressItemState.NOT_STARTED
) {
  // The true argument to semantics merges the children into this node, so the row is exposed as
  // one item whose content description is altText rather than text.
  Row(
      modifier =
          modifier.fillMaxWidth().semantics(true) { this.contentDescription = altText },
      verticalAlignment = Alignment.CenterVertically,
  ) {

    // The box always starts from progressItemBoxClip, so its size and clip are applied before the
    // state's border or background.
    Box(
        modifier = progressItemBoxClip().let { box ->
          when (state) {
            // Only NOT_STARTED draws an outline, in the inactive colour and the theme border
            // width, and leaves the inside without a background.
            ProgressItemState.NOT_STARTED ->
                box
                    .border(
                        BorderStroke(
                            HelyxTheme.dimensions.borderWidth,
                            HelyxTheme.colors.inactive),
                        CircleShape)
            ProgressItemState.LOADING ->
                box.background(HelyxTheme.colors.activeBackground)
            ProgressItemState.DONE ->
                box.background(HelyxTheme.colors.activeBackground)
          }
        },
        contentAlignment = Alignment.Center,
    ) {
      when (state) {
        // Nothing is drawn inside, so NOT_STARTED shows only the outline.
        ProgressItemState.NOT_STARTED -> {}
        ProgressItemState.DONE -> {
          HelyxIcon(
              icon = HelyxIcons.Done,
              size = IconSize.M,
              tint = HelyxTheme.colors.onActiveBackground)
        }
        // The indicator is tinted onActiveBackground so it contrasts with the filled box, which
        // matches the DONE icon.
        ProgressItemState.LOADING ->
            HelyxLoadingIndicator(
                color = HelyxTheme.colors.onActiveBackground,
            )
      }
    }

    Spacer(
        modifier = Modifier.width(HelyxTheme.dimensions.itemSpacing),
    )

    Text(
        text = text,
        modifier = Modifier.clearAndSetSemantics {
          // clearAndSetSemantics removes the Text's default semantics, so the label's only
          // semantic property is visibleText holding the shown string.
          visibleText = text
        },
        style = HelyxTheme.typography.label,
        color = when (state) {
          // LOADING and DONE share the active colour, so the label colour only tells whether the
          // step has started.
          ProgressItemState.NOT_STARTED -> HelyxTheme.colors.inactive
          ProgressItemState.LOADING -> HelyxTheme.colors.active
          ProgressItemState.DONE -> HelyxTheme.colors.active
        },
    )
  }
}

// Sized box clipped to the theme's indicator shape
@Composable
private fun progressItemBoxClip() = Modifier
  .size(HelyxTheme.dimensions.indicatorSize)
  .clip(HelyxTheme.shapes.indicator)
