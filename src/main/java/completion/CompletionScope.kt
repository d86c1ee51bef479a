/*
 * Wraps a ColumnScope so that column layout calls go to the wrapped scope, while the horizontal
 * padding for content, buttons and list items comes from the HelyxTheme padding values.
 */
package completion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import melnono.scaffold.MelnonoScaffoldScope as HelyxScaffoldScope
import app.theme.MelnonoTheme as HelyxTheme

/**
 * [ColumnScope] の仕様に疑似的に合わせたスコープクラス
 */
internal class CompletionScope(
    columnScope: ColumnScope,
) : HelyxScaffoldScope, ColumnScope by columnScope {
    /**
     * composed builds the padding during composition, where the HelyxTheme values can be read; the
     * two modifiers below work the same way.
     */
    override fun Modifier.contentPadding(): Modifier =
        composed {
            padding(horizontal = HelyxTheme.paddingValues.content)
        }

    override fun Modifier.buttonPadding(): Modifier =
        composed {
            padding(horizontal = HelyxTheme.paddingValues.button)
        }

    override fun Modifier.listItemPadding(): Modifier =
        composed {
            padding(horizontal = HelyxTheme.paddingValues.listItem)
        }
}
