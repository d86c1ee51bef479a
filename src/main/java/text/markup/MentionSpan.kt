package text.markup

import android.text.style.ClickableSpan
import android.view.View
import richtext.dispatchLinkPress

/** A link (or a mention, which is a link too): a tap sends its url to JavaScript as a link press. */
class MentionSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) = widget.dispatchLinkPress(url)

    /** Hands a long press to the view's own long-click handling; true when that took it. */
    fun onLongClick(widget: View): Boolean = widget.performLongClick()
}
