/*
 * Loads a picture from a file or a URL into an ImageView: the placeholder shows at once, the
 * picture is decoded on the background scheduler and set on the main one. A picture that can't be
 * read leaves the placeholder.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.Log
import android.widget.ImageView
import java.io.File
import java.io.IOException
import java.net.URL

class ImageRequest(val context: Context, val data: Any, val target: ImageView, val placeholder: Drawable?) {

    class Builder(private val context: Context) {
        private var data: Any? = null
        private var target: ImageView? = null
        private var placeholder: Drawable? = null

        fun data(data: Any) = apply { this.data = data }

        fun target(target: ImageView) = apply { this.target = target }

        fun placeholder(placeholder: Drawable) = apply { this.placeholder = placeholder }

        fun build() = ImageRequest(context, checkNotNull(data), checkNotNull(target), placeholder)
    }
}

class ImageLoader(private val schedulers: Schedulers = Schedulers()) {

    fun enqueue(request: ImageRequest) {
        request.placeholder?.let(request.target::setImageDrawable)
        schedulers.background().execute {
            val bitmap = try {
                when (val data = request.data) {
                    is File -> BitmapFactory.decodeFile(data.path)
                    else -> URL(data.toString()).openStream().use(BitmapFactory::decodeStream)
                }
            } catch (e: IOException) {
                Log.d("ImageLoader", "Can't load ${request.data}", e)
                null
            }
            if (bitmap != null) {
                schedulers.main().execute {
                    request.target.setImageDrawable(BitmapDrawable(request.context.resources, bitmap))
                }
            }
        }
    }
}

/** A drawable drawn inset by the same padding on every side. */
class PaddedDrawable(drawable: Drawable, padding: Int) : InsetDrawable(drawable, padding)
