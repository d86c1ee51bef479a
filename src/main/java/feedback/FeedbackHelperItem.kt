/*
 * Builds the thumbnails for feedback assets. FeedbackHelperItem stacks a card holding a cropped
 * image, loaded asynchronously, under a small badge in the bottom-end corner. InvalidAsset and
 * ValidAsset call it with the theme's invalid or valid colour pair and icon. loadConfig is passed
 * unchanged down to rememberAsyncImagePainter, and its default returns null for every request.
 */
package feedback

import icon.HelyxIcon as ListItemIconComponent
import icon.size.IconSize as ListItemIconStyle
import icons.IconType as FeedbackIcon
import app.theme.MelnonoTheme
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import feedback2.FeedbackTemplateUiModel as FeedbackTemplate
import app.image.rememberAsyncImagePainter

/**
 * Shows [data] as an image in a card, with a badge carrying [icon] drawn over it.
 */
@Composable
internal fun FeedbackHelperItem(
    data: Any,
    backgroundColor: Color,
    icon: FeedbackIcon,
    iconColor: Color,
    loadConfig: suspend (Context, Any?) -> Any? = { _, _ -> null },
) {
    val dimens = MelnonoTheme.dimens
    // Card and badge are siblings in this Box, so the badge is placed within the padded area and
    // is not clipped by the card's shape.
    Box(
        modifier =
            Modifier.padding(dimens.medium + dimens.small),
    ) {
        Card(
            modifier = Modifier.size(dimens.medium),
            shape = MelnonoTheme.shapes.medium,
        ) {
            // A null contentDescription makes accessibility services skip the image.
            // ContentScale.Crop fills the card and cuts off any overflow instead of letterboxing.
            Image(
                painter = rememberAsyncImagePainter(data, loadConfig),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        }
        // Declared after the card, so it is drawn on top of the image.
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(dimens.large)
                    .background(
                        color = backgroundColor,
                        shape = MelnonoTheme.shapes.small,
                    ),
        ) {
            // Centred inside the badge background; tint recolours the icon with iconColor.
            ListItemIconComponent(
                icon = icon,
                modifier = Modifier.align(Alignment.Center),
                size = ListItemIconStyle.M,
                tint = iconColor,
            )
        }
    }
}

/**
 * Shows only asset.data; no other field of the asset reaches the thumbnail.
 */
@Composable
internal fun InvalidAsset(
    asset: FeedbackTemplate.Asset,
    loadConfig: suspend (Context, Any?) -> Any? = { _, _ -> null },
) {
    val colors = MelnonoTheme.colors
    FeedbackHelperItem(
        data = asset.data,
        backgroundColor = colors.feedback.invalidBackground,
        icon = FeedbackIcon.Invalid,
        iconColor = colors.feedback.invalidIcon,
        loadConfig = loadConfig,
    )
}

/**
 * Differs from InvalidAsset only in the colour pair and icon it passes.
 */
@Composable
internal fun ValidAsset(
    asset: FeedbackTemplate.Asset,
    loadConfig: suspend (Context, Any?) -> Any? = { _, _ -> null },
) {
    val colors = MelnonoTheme.colors
    FeedbackHelperItem(
        data = asset.data,
        backgroundColor = colors.feedback.validBackground,
        icon = FeedbackIcon.Valid,
        iconColor = colors.feedback.validIcon,
        loadConfig = loadConfig,
    )
}
