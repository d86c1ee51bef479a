/*
 * Headers drawn in a HeaderStyle: HeaderLayout places two side slots (and an optional centre) in
 * the style's background; SheetHeader shows a sheet's title, DismissableSheetHeader adds a close
 * button after it.
 */
package app.header

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.headerstyle.HeaderStyle
import app.theme.MelnonoTheme
import ui.button.closeButton

/**
 * Defaults give a Plain header with empty slots; the only choice made here is the background, and
 * the slots pass through unchanged.
 */
@Composable
fun HeaderLayout(
    modifier: Modifier = Modifier,
    style: HeaderStyle = HeaderStyle.Plain,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
    center: @Composable () -> Unit = {},
) {
    // Only Overlay is transparent; Plain and Closable both get MelnonoTheme's background colour.
    val background = if (style == HeaderStyle.Overlay) Color.Transparent else MelnonoTheme.colors.background
    // layoutHeader takes center before leading and trailing, unlike this function's parameter
    // order, so keep the positions when editing.
    layoutHeader(modifier, center, leading, trailing, background)
}

@Composable
fun SheetHeader(
    modifier: Modifier = Modifier,
    style: HeaderStyle = HeaderStyle.Plain,
    title: @Composable () -> Unit = {},
    windowInsets: WindowInsets,
) {
    // The insets padding is added to the caller's modifier, and the title fills the centre with
    // both sides left empty.
    HeaderLayout(modifier.windowInsetsPadding(windowInsets), style, center = title)
}

@Composable
fun DismissableSheetHeader(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    style: HeaderStyle = HeaderStyle.Closable,
    title: @Composable () -> Unit = {},
    windowInsets: WindowInsets,
    closeContentDescription: String,
) {
    // The close button goes in the trailing slot, with closeContentDescription as its text and
    // onClose as its click.
    HeaderLayout(
        modifier.windowInsetsPadding(windowInsets),
        style,
        trailing = { closeButton(onClick = onClose, text = closeContentDescription) },
        center = title,
    )
}
