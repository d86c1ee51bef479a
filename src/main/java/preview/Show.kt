package preview

import androidx.compose.runtime.Composable
import app.theme.MelnonoTheme

// Shows a preview inside the design system's theme.
@Composable
fun show(content: @Composable () -> Unit) {
    MelnonoTheme(content = content)
}
