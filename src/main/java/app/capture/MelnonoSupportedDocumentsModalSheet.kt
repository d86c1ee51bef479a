/*
 * Shows a modal sheet that lists supported documents. The sheet holds a heading, then a gap, then
 * one full-width text row per document, with a bottom bar that has a single primary button. The
 * caller controls visibility and supplies onDismissRequest. The button calls the sheet scope's
 * dismiss and never calls onDismissRequest directly. The list column and each row carry collection
 * semantics, so accessibility services can announce how many documents there are and each one's
 * position.
 */
package app.capture

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import app.melnono.modalsheet.BarSlotState as ModalSheetScope
import app.melnono.modalsheet.MelnonoModalSheetDefaults
import app.melnono.modalsheet.modalSheetDismissable
import app.melnono.modalsheet.ModalSheetState
import melnono.scaffold.MelnonoContentWithSlots
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.text.alignedText
import app.theme.MelnonoTheme

@Composable
fun MelnonoSupportedDocumentsModalSheet(
    visible: Boolean,
    title: String,
    buttonText: String,
    documents: List<String>,
    onDismissRequest: () -> Unit,
    modalState: ModalSheetState = MelnonoModalSheetDefaults.rememberState()
) {
    // The sheet scope is captured before entering MelnonoButtonColumn, so the button is bound to
    // that scope's dismiss.
    val bottomBar: @Composable ModalSheetScope.() -> Unit = {
        val sheetScope = this
        MelnonoButtonColumn {
            primaryButton(sheetScope::dismiss, buttonText)
        }
    }
    val content: @Composable ModalSheetScope.() -> Unit = {
        MelnonoContentWithSlots(title = title)
        Spacer(Modifier.height(MelnonoTheme.spacing.medium))
        Column(
            modifier = contentModifier(Modifier.fillMaxWidth())
                .semantics {
                    // Row count follows documents.size with one column. An empty list gives
                    // rowCount 0 and a column with no rows.
                    this.collectionInfo =
                        CollectionInfo(rowCount = documents.size, columnCount = 1)
                }
        ) {
            documents.forEachIndexed { i, text ->
                alignedText(
                    text = text,
                    modifier = Modifier.fillMaxWidth()
                        .semantics {
                            // The arguments are rowIndex = i, rowSpan 1, columnIndex 0 and
                            // columnSpan 1. For three documents the rows report indices 0, 1 and
                            // 2, all in column 0.
                            this.collectionItemInfo = CollectionItemInfo(i, 1, 0, 1)
                        },
                    style = MelnonoTheme.typography.body
                )
            }
        }
    }

    modalSheetDismissable(
        visible = visible,
        onDismissRequest = onDismissRequest,
        sheetState = modalState,
        bottomBar = bottomBar,
        content = content
    )
}
