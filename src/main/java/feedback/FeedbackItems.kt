/*
 * Renders one feedback entry for a capture: an optional error-styled title and description above
 * the captured image, plus an invalid and a valid example image for comparison. FeedbackItem
 * chooses the layout. It uses a side-by-side row only when the screen is landscape and all three
 * assets are present, and a stacked column otherwise. Both layouts draw the title and capture
 * through FeedbackItemOriginalCapture. The stacked layout goes through FeedbackItemContent, which
 * adds the example images or a spacer. The focus type reaches only the titled text, while
 * untilDrawn is passed unchanged to every image painter.
 */
package feedback

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.focus.StartingFocusType
import app.image.isLandscapeOrientation as isLandscape
import app.image.rememberAsyncImagePainter
import app.text.TitledText
import app.text.style.TitledTextPosition
import app.text.style.TitledTextStyle
import app.theme.MelnonoTheme
import feedback2.FeedbackTemplateUiModel.Asset

@Composable
fun FeedbackItem(
    title: String = "",
    description: String = "",
    originalCapture: Asset? = null,
    invalidAsset: Asset? = null,
    validAsset: Asset? = null,
    startingFocusType: StartingFocusType = StartingFocusType.None,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) {
    val landscape = isLandscape()
    // All three assets are required for the row layout. For example, a landscape screen with
    // validAsset null falls through to the stacked layout at 328 dp, and a portrait screen always
    // gets the full-width stacked layout.
    if (landscape && originalCapture != null && invalidAsset != null && validAsset != null) {
        LandscapeCompleteFeedbackItem(title, description, originalCapture, invalidAsset, validAsset, startingFocusType, untilDrawn)
    } else {
        // On wide screens an incomplete item keeps a fixed width instead of filling the row
        PortraitFeedbackItem(if (landscape) 328.dp else null, title, description, originalCapture, invalidAsset, validAsset, startingFocusType, untilDrawn)
    }
}

@Composable
private fun FeedbackItemContent(
    title: String = "",
    description: String = "",
    originalCapture: Asset? = null,
    invalidAsset: Asset? = null,
    validAsset: Asset? = null,
    startingFocusType: StartingFocusType,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) {
    // The title and capture always come first. The comparison row needs both the invalid and the
    // valid asset, so an item with only one of them shows neither.
    FeedbackItemOriginalCapture(title, description, originalCapture, startingFocusType, untilDrawn)
    if (invalidAsset != null && validAsset != null) {
        HorizontalHelper(invalidAsset, validAsset, untilDrawn)
    } else {
        // Keeps a gap below the capture when no comparison row follows it.
        Spacer(modifier = Modifier
            .height(MelnonoTheme.spacing.medium))
    }
}

@Composable
private fun FeedbackItemOriginalCapture(
    title: String = "",
    description: String = "",
    originalCapture: Asset? = null,
    startingFocusType: StartingFocusType,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) {
    // The text is skipped only when both strings are blank. Its position is Top only when a
    // capture image is drawn beneath it.
    if (title.isNotBlank() || description.isNotBlank()) TitledText(
        mainText = title,
        secondaryText = description,
        style = TitledTextStyle.Error,
        textPosition = if (originalCapture != null) TitledTextPosition.Top else TitledTextPosition.Default,
        startingFocusType = startingFocusType
    )
    if (originalCapture != null) {
        Card(shape = RoundedCornerShape(MelnonoTheme.cornerRadius.medium)) {
            // The painter gets the asset's data as its model, with untilDrawn passed straight
            // through.
            val painter = rememberAsyncImagePainter(model = originalCapture.data, untilDrawn = untilDrawn)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(274.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Puts the invalid example on the left and the valid one on the right, centred with a small gap,
 * below a large top padding that separates them from the capture.
 */
@Composable
private fun HorizontalHelper(
    invalidAsset: Asset,
    validAsset: Asset,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = MelnonoTheme.spacing.large),
    horizontalArrangement = Arrangement.Center
) {
    InvalidAsset(invalidAsset, untilDrawn)
    Spacer(modifier = Modifier
        .width(MelnonoTheme.spacing.small)
    )
    ValidAsset(validAsset, untilDrawn)
}

@Composable
fun LandscapeCompleteFeedbackItem(
    title: String = "",
    description: String = "",
    originalCapture: Asset,
    invalidAsset: Asset,
    validAsset: Asset,
    startingFocusType: StartingFocusType,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = MelnonoTheme.spacing.medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The capture column uses the same 328 dp width given to incomplete items on wide screens.
        // The example column beside it stacks the invalid image above the valid one.
        Column(modifier = Modifier.width(328.dp)) {
            FeedbackItemOriginalCapture(title, description, originalCapture, startingFocusType, untilDrawn)
        }
        Spacer(modifier = Modifier.width(MelnonoTheme.spacing.large))
        Column {
            InvalidAsset(invalidAsset, untilDrawn)
            Spacer(modifier = Modifier.height(MelnonoTheme.spacing.medium))
            ValidAsset(validAsset, untilDrawn)
        }
    }
}

@Composable
fun PortraitFeedbackItem(
    width: Dp? = null,
    title: String = "",
    description: String = "",
    originalCapture: Asset? = null,
    invalidAsset: Asset? = null,
    validAsset: Asset? = null,
    startingFocusType: StartingFocusType,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null }
) {
    // A null width makes the column fill its parent, while a given width fixes it. FeedbackItem
    // passes null in portrait and 328 dp in landscape.
    Column(modifier = (if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
        .padding(bottom = MelnonoTheme.spacing.medium)
    ) {
        FeedbackItemContent(title, description, originalCapture, invalidAsset, validAsset, startingFocusType, untilDrawn)
    }
}
