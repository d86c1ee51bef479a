package melnono.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

// A window under 480 dp tall (a phone in landscape) is compact in height.
@Composable
fun isCompactHeight(): Boolean = LocalConfiguration.current.screenHeightDp < 480
