/*
 * Draws the theme's configured brand logo with no content description, so it is decorative, and
 * tags it logo for tests.
 */
package ui.logo

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.MelnonoTheme

// The logo of the provided branding.
@Composable
fun logo(modifier: Modifier = Modifier) {
    Image(
        painter = MelnonoTheme.config.logoAssets.source.logoPainter(),
        contentDescription = null,
        modifier = modifier.testTag("logo"),
    )
}
