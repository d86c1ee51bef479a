package text.markup

import android.graphics.drawable.Drawable

/** An inline image drawn from [drawable], with the url and alt text a press on it reports. */
class ImageSpan(drawable: Drawable, private val url: String, private val altText: String) :
    android.text.style.ImageSpan(drawable) {
    fun url(): String = url

    fun altText(): String = altText
}
