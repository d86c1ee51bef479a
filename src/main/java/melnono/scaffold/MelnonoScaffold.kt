/*
 * Builds the app's themed Material 3 screen frame. Content sits in a column that scrolls unless
 * scrollable is false, centred horizontally and capped at ContentMaxWidth. MelnonoScaffold uses isCompactHeight to choose
 * where the optional bottom bar goes: either in baseScaffold's bottomBar slot, padded for window
 * insets, or at the end of the scrolling column. Both placements go through bottomAppBar. Content
 * and bar lambdas receive a MelnonoScaffoldScope that rememberScaffoldScope builds from the
 * ColumnScope they are emitted in.
 */
package melnono.scaffold

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.MelnonoTheme
import melnono.utils.isCompactHeight

// Largura máxima do conteúdo e da barra inferior
private val ContentMaxWidth: Dp = 600.dp

@Composable
private fun bottomAppBar(scope: ColumnScope, content: @Composable MelnonoScaffoldScope.() -> Unit) {
    // Theme spacing separates the bar from whatever is above it and from the bottom edge below it.
    Spacer(modifier = Modifier.height(MelnonoTheme.dimens.bottomBarTopSpacing))
    content(rememberScaffoldScope(scope))
    Spacer(modifier = Modifier.height(MelnonoTheme.dimens.screenBottomPadding))
}


@Composable
fun baseScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Only topBar is wrapped here, in theme horizontal, top and bottom padding. The bottom bar and
    // content are passed through unchanged, and the theme supplies the background and content
    // colours.
    Scaffold(
        modifier = modifier,
        topBar = {
            Box(
                modifier = Modifier
                    .padding(horizontal = MelnonoTheme.dimens.screenHorizontalPadding)
                    .padding(
                        top = MelnonoTheme.dimens.screenTopPadding,
                        bottom = MelnonoTheme.dimens.screenBottomPadding
                    )
            ) {
                topBar()
            }
        },
        bottomBar = bottomBar,
        containerColor = MelnonoTheme.colors.background,
        contentColor = MelnonoTheme.colors.onBackground,
        content = content
    )
}

/**
 *
 * Estrututa base para criação de scaffold
 */
@Composable
fun MelnonoScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: (@Composable MelnonoScaffoldScope.() -> Unit)? = null,
    centerContent: Boolean = true,
    scrollState: ScrollState = rememberScrollState(),
    scrollable: Boolean = true,
    content: @Composable MelnonoScaffoldScope.() -> Unit,
) {
    // Quando verdadeiro, a barra inferior é exibida dentro do conteúdo rolável
    val inlineBottomBar = isCompactHeight()
    // The bottomBar lambda is always given to Scaffold but emits nothing when bottomBar is null or
    // the bar is placed inline.
    baseScaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = {
            if (bottomBar != null && !inlineBottomBar)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(BottomAppBarDefaults.windowInsets),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The width cap matches the content column, so on wide windows the bar lines
                    // up with the content above it.
                    Column(
                        modifier = Modifier
                            .widthIn(max = ContentMaxWidth)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        bottomAppBar(this, bottomBar)
                    }
                }
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(innerPadding)
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter
        ) {
            // fillMaxSize comes before verticalScroll, so the column's minimum height is the
            // viewport. The weighted spacers can therefore share any height the content leaves
            // free.
            Column(
                modifier = Modifier
                    .widthIn(max = ContentMaxWidth)
                    .fillMaxSize()
                    .then(if (scrollable) Modifier.verticalScroll(scrollState) else Modifier)
                    .testTag("melnono_scaffold_column_content_test_tag"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With centring on, equal-weight spacers before and after the content split the
                // free space, centring it vertically. With it off, content starts at the top and
                // only the trailing spacer takes the free space.
                if (centerContent) {
                    // Centraliza o conteúdo verticalmente
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        content(rememberScaffoldScope(this))
                    }
                } else {
                    content(rememberScaffoldScope(this))
                }
                Spacer(modifier = Modifier.weight(1f))
                // Placed after the trailing spacer, the inline bar rests at the bottom of the
                // viewport when content is short and scrolls with the content when it is tall.
                if (bottomBar != null && inlineBottomBar) bottomAppBar(this, bottomBar)
            }
        }
    }
}

@Composable
private fun rememberScaffoldScope(scope: ColumnScope): MelnonoScaffoldScope {
    // remember has no keys, so the first ScaffoldScopeImpl is kept for as long as this call site
    // stays in the composition, even if a different ColumnScope is passed later.
    return remember {
        ScaffoldScopeImpl(scope)
    }
}
