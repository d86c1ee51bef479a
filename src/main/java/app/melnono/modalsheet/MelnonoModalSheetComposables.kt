/*
 * Renders a static preview of a MelnonoModalSheet for the Compose tooling, which finds it through
 * the @Preview annotation. The sheet uses the default shape. It has a footer of three stacked
 * button styles, and its body holds a header with an icon, a title and a description above sample
 * content. Every callback is an empty lambda, so nothing in the preview reacts to taps or
 * dismissal. The body's text and list item each carry a padding modifier, so the preview shows how
 * content is inset inside the sheet.
 */
package app.melnono.modalsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.theme.MelnonoTheme
import icons.IconType as MelnonoIcons
import melnono.listitem.MelnonoListItem
import melnono.scaffold.MelnonoContentWithIcon as MelnonoContent
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton as PrimaryButton
import ui.button.secondaryButton as SecondaryButton
import ui.button.textButton as TextButton
import ui.text.text as Text

object MelnonoModalSheetComposables {
    @Preview
    @Composable
    fun MelnonoModalSheetPreview() {
        // The sheet is wrapped in MelnonoTheme so that it renders under that theme rather than the
        // Compose defaults.
        MelnonoTheme {
            // The body pairs a full-width Text using textPadding with a list item using
            // listItemPadding, so the two insets can be compared under the same header.
            modalSheetDismissable(
                true,
                onDismissRequest = {},
                bottomBar = {
                    MelnonoButtonColumn {
                        // The buttons are stacked in order of emphasis: primary, then secondary,
                        // then text.
                        PrimaryButton(onClick = {}, text = "Primary button")
                        SecondaryButton(onClick = {}, text = "Secondary button")
                        TextButton(onClick = {}, text = "Text button")
                    }
                },
                content = {
                    MelnonoContent(
                        iconType = MelnonoIcons.Checkmark,
                        title = "Title",
                        description = "Description",
                        content = {
                            Text(
                                text = "Text here to illustrate paddings",
                                modifier = Modifier.fillMaxWidth().contentPadding(),
                            )
                            MelnonoListItem(
                                body = {
                                    Text(
                                        text = "List item to illustrate paddings",
                                    )
                                },
                                onClick = {},
                                modifier = Modifier.listItemPadding(),
                            )
                        },
                    )
                },
            )
        }
    }
}
