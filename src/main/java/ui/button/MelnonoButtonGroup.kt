/*
 * Stacks buttons vertically at full scaffold width, centered horizontally and separated by the
 * theme's medium spacing.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import melnono.scaffold.MelnonoScaffoldScope as HelyxScaffoldScope
import app.theme.MelnonoTheme as HelyxTheme

@Composable
fun HelyxScaffoldScope.MelnonoButtonColumn(
    content: @Composable ColumnScope.() -> Unit
) {
    // The full-width modifier goes through the scope's scaffoldModifier before it reaches the
    // column.
    Column(
        modifier = scaffoldModifier(Modifier.fillMaxWidth()),
        verticalArrangement = Arrangement.spacedBy(HelyxTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
