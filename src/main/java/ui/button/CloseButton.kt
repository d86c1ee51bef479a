/*
 * Draws a round close-icon button whose accessibility label defaults to the localized exit text
 * unless the caller passes its own.
 */
package ui.button

import icons.IconType
import app.strings.LocalStrings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun closeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = LocalStrings.current.hlx__components_button_exit_alt,
) {
    iconButton(
        onClick = onClick,
        iconType = IconType.Close,
        contentDescription = text,
        modifier = modifier,
    )
}
