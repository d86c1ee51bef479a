/*
 * The design system's spinner, at a token size, in the ambient content colour unless given one.
 */
package loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Each token pairs the spinner's side with its ring width, e.g. M is a 24 dp circle drawn with a 3
 * dp stroke.
 */
enum class LoaderSize(val size: Dp, val strokeWidth: Dp) {
    S(16.dp, 2.dp),
    M(24.dp, 3.dp),
    L(48.dp, 4.dp),
}

@Composable
fun HelyxLoadingIndicator(
    modifier: Modifier = Modifier,
    size: LoaderSize = LoaderSize.M,
    color: Color = LocalContentColor.current,
) {
    // The size token is applied to the caller's modifier, and the fixed tag loading_indicator is
    // how tests find the spinner.
    CircularProgressIndicator(
        modifier = modifier.size(size.size).testTag("loading_indicator"),
        color = color,
        strokeWidth = size.strokeWidth,
    )
}
