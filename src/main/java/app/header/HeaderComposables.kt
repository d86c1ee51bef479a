/*
 * Builds a branded top app bar out of three slots. melnonoHeader applies the window insets and an
 * accessibility traversal group, then picks the center content from LeadingIcon. It passes its two
 * buttons through resolveButtonPositions, which orders them by the theme's brand direction, before
 * layoutHeader places them around a weighted center. closeHeader is a preset of melnonoHeader that
 * puts a close button in the action position.
 */
package app.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button.closeButton
import ui.logo.logo
import ui.text.text
import app.theme.MelnonoTheme
import app.branding.BrandSettings
import app.strings.LocalStrings

/**
 * Both side slots are fixed at 48 dp even when their lambda draws nothing, so the center slot
 * keeps the same width and stays visually centered whichever buttons are present.
 */
@Composable
internal fun layoutHeader(
    modifier: Modifier = Modifier,
    center: @Composable () -> Unit = {},
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
    background: Color = MelnonoTheme.colors.background,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background),
        horizontalArrangement = Arrangement.spacedBy(MelnonoTheme.dimens.headerSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Everything inside all three slots inherits the onSurface content color unless a child
        // sets its own.
        CompositionLocalProvider(LocalContentColor provides MelnonoTheme.colors.onSurface) {
            Box(
                Modifier.size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                leading()
            }
            // weight(1f) gives the center slot whatever width is left after the two 48 dp boxes
            // and the two headerSpacing gaps.
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Center content that doesn't pass its own style falls back to the theme's title
                // style.
                CompositionLocalProvider(LocalTextStyle provides MelnonoTheme.typography.title) {
                    center()
                }
            }

            Box(
                Modifier.size(48.dp),
                contentAlignment = Alignment.Center,
            ) {
                trailing()
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun melnonoHeader(
    modifier: Modifier = Modifier,
    leadingIcon: LeadingIcon = LeadingIcon.Hidden,
    navigationButton: @Composable () -> Unit = {},
    actionButton: @Composable () -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // The navigation and action buttons may be swapped here, so leading and trailing name screen
    // sides rather than roles.
    val (leading, trailing) = resolveButtonPositions(navigationButton, actionButton)
    layoutHeader(
        modifier = modifier
            .windowInsetsPadding(windowInsets)
            .semantics { isTraversalGroup = true },
        center = {
            // The title content is read before the header buttons.
            when (leadingIcon) {
                is LeadingIcon.Hidden -> {
                    // The Hidden case draws the logo at a fixed 124 by 32 dp.
                    logo(
                        modifier = Modifier
                            .size(124.dp, 32.dp)
                            .semantics { traversalIndex = -1f }
                    )
                }

                is LeadingIcon.Icon -> {
                    // The Icon case shows leadingIcon.value as centered text spanning the full
                    // center slot.
                    text(
                        text = leadingIcon.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { traversalIndex = -1f },
                        style = MelnonoTheme.typography.title,
                        textAlign = TextAlign.Center,
                    )
                }

                is LeadingIcon.None -> {}

                else -> {}
            }
        },
        leading = leading,
        trailing = trailing,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun closeHeader(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    closeModifier: Modifier = Modifier,
    leadingIcon: LeadingIcon = LeadingIcon.Hidden,
    content: @Composable () -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    closeLabel: String = LocalStrings.current.hlx__components_button_exit_alt,
) {
    // Content goes in the navigation position and the close button in the action position. With
    // Direction.Leading these swap, so the close button ends up in the leading slot. The default
    // closeLabel is read from LocalStrings during composition.
    melnonoHeader(
        modifier = modifier,
        leadingIcon = leadingIcon,
        navigationButton = content,
        actionButton = {
            closeButton(
                onClick = onCloseClick,
                modifier = closeModifier,
                text = closeLabel,
            )
        },
        windowInsets = windowInsets,
    )
}

// Orders the two header buttons by the brand's configured button direction.
@Composable
private fun resolveButtonPositions(
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit
): Pair<@Composable () -> Unit, @Composable () -> Unit> {
    // Under Direction.Leading, the first argument (navigation) is returned second and goes to the
    // trailing slot, while the action button takes the leading slot. Direction.Trailing keeps the
    // given order.
    return when (MelnonoTheme.config.brandSettings.direction) {
        BrandSettings.Direction.Leading -> trailing to leading
        BrandSettings.Direction.Trailing -> leading to trailing
    }
}
