/*
 * Wraps a SpannableStringBuilder in SpannableBufferWrapper, passes any other Spannable through
 * unchanged, and copies plain text into a new SpannableString.
 */
package richtext

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

internal object RichSpannableFactory : Spannable.Factory() {
    override fun newSpannable(source: CharSequence): Spannable = when (source) {
        is SpannableStringBuilder -> SpannableBufferWrapper(source)
        is Spannable -> source
        else -> SpannableString(source)
    }
}
