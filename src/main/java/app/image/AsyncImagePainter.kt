/*
 * Paints an image that is loaded off the composition: untilDrawn(context, model) is awaited and
 * its answer (or, when it answers null, the model itself) is drawn if it is an ImageBitmap, a
 * Bitmap, a Drawable or a drawable resource id. Until then, or for anything else, nothing is drawn.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import imaging.toImageBitmap

@Composable
fun rememberAsyncImagePainter(
    model: Any,
    untilDrawn: suspend (Context, Any?) -> Any? = { _, _ -> null },
): Painter {
    val context = LocalContext.current
    val image by produceState<ImageBitmap?>(initialValue = null, model, untilDrawn) {
        value = imageOf(context, untilDrawn(context, model) ?: model)
    }
    return image?.let { BitmapPainter(it) } ?: ColorPainter(Color.Transparent)
}

private fun imageOf(context: Context, data: Any): ImageBitmap? = when (data) {
    is ImageBitmap -> data
    is Bitmap -> data.asImageBitmap()
    is Drawable -> toImageBitmap(data)
    is Int -> ContextCompat.getDrawable(context, data)?.let { toImageBitmap(it) }
    else -> null
}
