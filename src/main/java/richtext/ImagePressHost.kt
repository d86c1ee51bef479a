package richtext

import android.content.Context
import android.widget.FrameLayout

/** Holds text with images; while [imagePressEnabled], a press on an image is sent to JavaScript. */
open class ImagePressHost(context: Context) : FrameLayout(context) {
    var imagePressEnabled = false

    open fun onImagePress(url: String, altText: String) = dispatchImagePress(url, altText)
}
