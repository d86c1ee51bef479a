/*
 * A message box in a rounded, tinted surface. The type sets its colours (Neutral: the theme's
 * divider tint behind body text), the style its shape and padding.
 */
package ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.MelnonoTheme
import ui.text.text

enum class BannerType { Neutral }

enum class BannerStyle { Default }

@Composable
fun Banner(
    description: String,
    modifier: Modifier = Modifier,
    type: BannerType = BannerType.Neutral,
    style: BannerStyle = BannerStyle.Default,
) {
    val background = when (type) {
        BannerType.Neutral -> MelnonoTheme.colors.divider
    }
    val padding = when (style) {
        BannerStyle.Default -> MelnonoTheme.spacing.medium
    }
    text(
        description,
        modifier
            .testTag("banner")
            .fillMaxWidth()
            .background(background, MelnonoTheme.shapes.medium)
            .padding(padding),
        MelnonoTheme.typography.body,
        MelnonoTheme.colors.foreground,
    )
}
