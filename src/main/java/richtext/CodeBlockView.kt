package richtext

import android.content.Context
import android.widget.FrameLayout

/** Holds a code block's text; while [codeBlockPressEnabled], a press on the block is sent to JavaScript. */
open class CodeBlockView(context: Context) : FrameLayout(context) {
    var codeBlockPressEnabled = false

    open fun onCodeBlockPress(code: String, language: String?) = dispatchUrlEvent(code)
}
