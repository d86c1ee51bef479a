/*
 * Hides text by painting both the glyphs and their background in the cover colour. startReveal
 * only marks the span as revealing, so it stays covered; finishReveal marks it revealed, after
 * which updateDrawState leaves the paint alone.
 */
package text.markup

import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.annotation.ColorInt

/** Hidden text: painted over in [cover] until it is revealed. */
class SpoilerSpan(@ColorInt private val cover: Int) : CharacterStyle() {
    private var revealing = false
    private var revealed = false

    fun isRevealed(): Boolean = revealed

    fun isRevealing(): Boolean = revealing

    fun startReveal() {
        revealing = true
    }

    fun finishReveal() {
        revealing = false
        revealed = true
    }

    override fun updateDrawState(tp: TextPaint) {
        if (!revealed) {
            tp.color = cover
            tp.bgColor = cover
        }
    }
}
