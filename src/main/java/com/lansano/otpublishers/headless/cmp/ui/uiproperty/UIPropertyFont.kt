package com.lansano.otpublishers.headless.cmp.ui.uiproperty

import android.widget.TextView

/** A text's font settings; fontStyle is a Typeface style, or -1 when none is set. */
class UIPropertyFont(
    var size: String? = null,
    var fontName: String? = null,
    var fontFamily: String? = null,
    var fontStyle: Int = -1,
) {
    companion object {
        /** The style to apply: the given one, or the text view's current style when it is -1. */
        @JvmStatic
        fun getTypefaceStyle(textView: TextView, style: Int): Int =
            if (style == -1) textView.typeface?.style ?: 0 else style
    }
}
