/*
 * Loads a provider's icon on the IO dispatcher and shows it as a bitmap painter. produceState
 * restarts the load when icon changes. While loading, on failure, or when no bitmap is made, a
 * flat color painter is returned instead. Load errors are logged through FS.
 */
package ui.logo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.fullstory.FS
import dispatchers.LocalIODispatcher
import imaging.toImageBitmap
import kotlinx.coroutines.withContext
import ui.logo.LogoAssets.Source

@Composable
fun Source.Provider.providerPainter(): Painter {
    val context = LocalContext.current
    val dispatcher = LocalIODispatcher.current
    // Null means still loading; a Result then holds a bitmap, a null bitmap, or the thrown error.
    val result by produceState<Result<ImageBitmap?>?>(initialValue = null, icon) {
        value =
            withContext(dispatcher.io()) {
                runCatching {
                    // Loading and conversion share one runCatching, so a throw from either becomes
                    // a failed Result.
                    val drawable = icon.loadDrawable(context)

                    // A drawable without any intrinsic size yields no bitmap
                    if (drawable.intrinsicWidth > 0 || drawable.intrinsicHeight > 0) toImageBitmap(drawable) else null
                }
            }
    }
    val bitmap = result?.getOrNull()
    val error = result?.exceptionOrNull()
    error?.let { FS.log_e("Acme:Kit:Logo", "Error loading logo from LogoProvider!", error) }
    return bitmap?.let { image ->
        BitmapPainter(image = image)
    } ?: ColorPainter(color = Color.Transparent)
}
