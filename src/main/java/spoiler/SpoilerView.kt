package spoiler

import android.content.Context
import android.widget.TextView
import text.markup.SpoilerSpan

/** A TextView whose spoilers a tap reveals through [spoilerOverlayDrawer]. */
open class SpoilerView(context: Context) : TextView(context) {
    fun interface OverlayDrawer {
        /** Reveals [span], then calls [onDone]. */
        fun reveal(span: SpoilerSpan, onDone: () -> Unit)
    }

    /** By default a spoiler shows on the next frame; null leaves spoilers hidden. */
    var spoilerOverlayDrawer: OverlayDrawer? = OverlayDrawer { span, onDone ->
        span.startReveal()
        post {
            span.finishReveal()
            onDone()
        }
    }
}
