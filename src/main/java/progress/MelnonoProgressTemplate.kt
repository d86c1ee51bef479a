/*
 * Renders a non-scrolling progress screen from a ProgressTemplateUiModel. The header holds a close
 * action. The body holds a title, a description and a vertical list of progress steps. The footer
 * holds a neutral banner above a single text button. Both callbacks pass straight through to the
 * close header and the button, so the caller owns all state changes while this composable only
 * reads uiModel.
 */
package progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.header.closeHeader
import app.progress.ProgressItemContent
import app.progress.ProgressItemState as ProgressState
import app.theme.MelnonoTheme
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffold
import progress2.ProgressTemplateUIModel as ProgressTemplateUiModel
import ui.banner.Banner
import ui.banner.BannerStyle
import ui.banner.BannerType
import ui.button.MelnonoButtonColumn
import ui.button.textButton as TextButton
import ui.line.LineOrientation
import ui.line.dashedLineView
import ui.line.lineView

@Composable
fun MelnonoProgressTemplate(
  uiModel: ProgressTemplateUiModel,
  onCloseClick: () -> Unit,
  onButtonClick: () -> Unit
) {
  MelnonoScaffold(
    topBar = { closeHeader(onCloseClick) },
    bottomBar = {
      Banner(
        modifier = Modifier.contentPadding(),
        description = uiModel.bannerDescription,
        type = BannerType.Neutral,
        style = BannerStyle.Default
      )
      Spacer(modifier = Modifier.height(MelnonoTheme.spacing.medium))
      MelnonoButtonColumn {
        TextButton(onClick = onButtonClick, text = uiModel.buttonText)
      }
    },
    scrollable = false
  ) {
    MelnonoContentWithSlots(
      title = uiModel.title,
      description = uiModel.description,
      trailing = {
        Spacer(Modifier.weight(1f))
        Column(modifier = Modifier) {
          // Each connector is drawn in the same iteration as the step below it, so it takes that
          // step's state: for items [DONE, LOADING, NOT_STARTED] the first connector is solid
          // (LOADING) and the second is dashed (NOT_STARTED).
          uiModel.progressItems.forEachIndexed { index, item ->
            // Every step after the first is preceded by a connecting line
            if (index != 0) {
              // Every connector Box gets the same fixed width and insets, so connectors line up in
              // one column whatever the step state.
              val stepPadding = Modifier
                .width(MelnonoTheme.spacing.large)
                .padding(
                  start = MelnonoTheme.spacing.extraSmall,
                  top = MelnonoTheme.spacing.small,
                  bottom = MelnonoTheme.spacing.small
                )
              Box(
                modifier = stepPadding,
                contentAlignment = Alignment.Center
              ) {
                // For any state other than those listed, nothing is drawn, but the padded Box
                // still takes its width and vertical padding.
                when (item.state) {
                  ProgressState.NOT_STARTED -> dashedLineView(
                    orientation = LineOrientation.Vertical,
                    modifier = Modifier.height(40.dp)
                  )
                  ProgressState.LOADING, ProgressState.DONE -> lineView(
                    orientation = LineOrientation.Vertical,
                    modifier = Modifier.height(40.dp)
                  )
                  else -> {}
                }
              }
            }
            // Every item, including the first, gets its row with the same horizontal padding, so
            // rows line up whether or not a connector precedes them.
            ProgressItemContent(
              text = item.text,
              state = item.state,
              altText = item.altText,
              modifier = Modifier.padding(horizontal = MelnonoTheme.spacing.medium)
            )
          }
        }
        Spacer(modifier = Modifier.height(MelnonoTheme.spacing.extraLarge))
      }
    )
  }
}
