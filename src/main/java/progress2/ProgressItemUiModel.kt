/*
 * Holds one progress entry's state together with its main and alternative text.
 */
package progress2

import app.progress.ProgressItemState as ProgressState

data class ProgressItemUIModel(
    val state: ProgressState,
    val text: String,
    val altText: String
)
