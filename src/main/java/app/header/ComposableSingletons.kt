/*
 * Holds composable lambdas that draw a close header with an icon close button, in logo, empty and
 * text title variants. Each header lambda passes an icon-button lambda as its closeButton. A later
 * group of lambdas passes header lambdas to show. Click handlers do nothing and content
 * descriptions are empty, so the lambdas only lay out UI.
 */
package app.header

import ui.button.iconButton
import icons.IconType
import androidx.compose.runtime.Composable
import preview.show

// Composable lambdas shared by the header and its previews.
internal object ComposableSingletons {

    /**
     * lambda1 through lambda6 have empty bodies and emit no UI when invoked.
     */
    val lambda1: @Composable () -> Unit = {
    }
    val lambda2: @Composable () -> Unit = {
    }
    val lambda3: @Composable () -> Unit = {
    }
    val lambda4: @Composable () -> Unit = {
    }
    val lambda5: @Composable () -> Unit = {
    }
    val lambda6: @Composable () -> Unit = {
    }
    /**
     * Close icon button with a no-op click and empty description; lambdas 9, 11, 13, 16 and 19
     * repeat it so that each header has its own button lambda.
     */
    val lambda7: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    /**
     * The header titles go through Logo, Empty and Text("Title"), and each title is used twice.
     */
    val lambda8: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.Hidden, content = lambda7)
    }
    val lambda9: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    val lambda10: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.None, content = lambda9)
    }
    val lambda11: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    val lambda12: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.Icon("Title"), content = lambda11)
    }
    val lambda13: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    val lambda14: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.Hidden, content = lambda13)
    }
    /**
     * lambda15, lambda18 and lambda21 pass header lambdas 14, 17 and 20 to show instead of calling
     * them directly.
     */
    val lambda15: @Composable () -> Unit = {
        show(lambda14)
    }
    val lambda16: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    val lambda17: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.None, content = lambda16)
    }
    val lambda18: @Composable () -> Unit = {
        show(lambda17)
    }
    val lambda19: @Composable () -> Unit = {
        iconButton(onClick = {}, iconType = IconType.Close, contentDescription = "")
    }
    val lambda20: @Composable () -> Unit = {
        closeHeader(onCloseClick = {}, leadingIcon = LeadingIcon.Icon("Title"), content = lambda19)
    }
    val lambda21: @Composable () -> Unit = {
        show(lambda20)
    }
}
