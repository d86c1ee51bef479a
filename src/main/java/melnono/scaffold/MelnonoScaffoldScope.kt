/*
 * The scope scaffold content and bars are emitted in: a ColumnScope that also pads content, buttons
 * and list items to the theme's horizontal insets. contentModifier, scaffoldModifier and
 * itemModifier apply those paddings to a caller's modifier.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.theme.MelnonoTheme

interface MelnonoScaffoldScope : ColumnScope {
    fun Modifier.contentPadding(): Modifier
    fun Modifier.buttonPadding(): Modifier
    fun Modifier.listItemPadding(): Modifier

    fun contentModifier(modifier: Modifier): Modifier = modifier.contentPadding()
    fun scaffoldModifier(modifier: Modifier): Modifier = modifier.buttonPadding()
    fun itemModifier(modifier: Modifier): Modifier = modifier.listItemPadding()
}

internal class ScaffoldScopeImpl(columnScope: ColumnScope) : MelnonoScaffoldScope, ColumnScope by columnScope {
    override fun Modifier.contentPadding(): Modifier = padding(horizontal = MelnonoTheme.paddingValues.content)
    override fun Modifier.buttonPadding(): Modifier = padding(horizontal = MelnonoTheme.paddingValues.button)
    override fun Modifier.listItemPadding(): Modifier = padding(horizontal = MelnonoTheme.paddingValues.listItem)
}
