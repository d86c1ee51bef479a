/*
 * Builds the error screen by filling MelnonoScaffold's header, footer and body slots straight from
 * one ErrorUiModel. The composable holds no state, so each new model is simply redrawn on
 * recomposition.
 */
package ui.errortemplate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import model.ErrorUiModel
import app.header.closeHeader
import ui.button.MelnonoButtonColumn as HelyxButtonColumn
import ui.button.primaryButton
import ui.button.textButton
import melnono.scaffold.MelnonoScaffold
import melnono.scaffold.MelnonoContentWithIcon as HelyxContentWithIcon

/**
 * Error screen consisting of:
 * - A close button in the header
 * - An error message (icon, title, description)
 * - Action buttons: Primary and Secondary, each shown only when the model provides it
 *
 * Buttons are displayed in a vertical Column, with Primary first and Secondary below.
 *
 * @param errorUIModel Model containing the data to render (icon, texts, buttons).
 * @param onCloseClick Callback triggered when the header close button is clicked.
 */
@Composable
fun showErrorTemplate(errorUIModel: ErrorUiModel, onCloseClick: () -> Unit) {
    MelnonoScaffold(

        topBar = {
            closeHeader(onCloseClick)
        },

        bottomBar = {
           HelyxButtonColumn {
               // A null primaryButton emits nothing, so the column may hold one button or none.
               // The label, click handler and enabled flag are passed on from the model unchanged.
               errorUIModel.primaryButton?.let {
                   primaryButton(
                       it.onClick,
                       it.label,
                       Modifier.testTag("error_template_primary_button"),
                       enabled = it.enabled,
                   )
               }

               errorUIModel.secondaryButton?.let {
                   textButton(
                       it.onClick,
                       it.label,
                       Modifier.testTag("error_template_secondary_button"),
                       enabled = it.enabled
                   )
               }
           }

        }

    ) {

        // The body takes icon, title and description as they are, with no null or empty handling
        // here.
        HelyxContentWithIcon(
            iconType = errorUIModel.icon,
            title = errorUIModel.title,
            description = errorUIModel.description
        )

    }

}
