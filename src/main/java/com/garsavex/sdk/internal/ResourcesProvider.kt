/*
 * Drawables, colours and fonts for the SDK's views, made from the palette: input backgrounds, tinted
 * icons, the logo and the loading indicator.
 */
package com.garsavex.sdk.internal

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import java.io.IOException

/**
 * The GradientDrawable builders below make a new drawable on each call, so callers can change one
 * without affecting another.
 */
class ResourcesProvider(private val context: Context, private val palette: ColorPalette) {

    class Colors(private val palette: ColorPalette) {
        fun textColor(): Int = palette.onBackground()
        /**
         * Text colour with its alpha set to 0x99 of 0xFF, about 60% opacity.
         */
        fun hintColor(): Int = ColorUtils.setAlphaComponent(palette.onBackground(), 0x99)
    }

    val branding: BrandingConfig get() = palette.branding

    fun colors() = Colors(palette)

    /**
     * Calls onLoaded at once, on the caller's thread, with the platform default typeface for that
     * style.
     */
    fun loadFont(style: Int, onLoaded: (Typeface) -> Unit) = onLoaded(Typeface.defaultFromStyle(style))

    fun inputBackground(): Drawable = outline(1, palette.onBackground())

    fun inputErrorBackground(): Drawable = outline(2, palette.errorColor())

    fun drawable(resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    /**
     * mutate gives this drawable its own state, so the tint does not reach other users of the
     * resource; null when the resource can't be loaded.
     */
    fun icon(resId: Int): Drawable? = drawable(resId)?.mutate()?.apply { setTint(palette.onBackground()) }

    /** The logo the branding overrides the default with, else its logo resource. */
    @Throws(IOException::class)
    fun loadLogo(): Drawable {
        // Without an override the resource drawable is used, and a missing one throws IOException
        // instead of returning null.
        val uri = palette.logoOverride() ?: return drawable(palette.logoResId())
            ?: throw IOException("No logo drawable ${palette.logoResId()}")
        // An override URI is read through the content resolver; a null stream or an undecodable
        // image throws IOException, and use closes the stream either way.
        val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("Can't open $uri")
        return stream.use { Drawable.createFromStream(it, uri.toString()) } ?: throw IOException("Can't decode $uri")
    }

    fun loadingDrawable(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setStroke(context.dpToPx(3), palette.brand())
    }

    /**
     * A top-to-bottom gradient from the background colour to the background blended 8% toward the
     * brand colour, with 16dp corners.
     */
    fun buildRoundGradientLayer(): Drawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(palette.background(), ColorUtils.blendARGB(palette.background(), palette.brand(), 0.08f))
    ).apply { cornerRadius = context.dpToPx(16).toFloat() }

    /**
     * Input boxes share the background fill and 8dp corners; only the stroke differs, 1dp normally
     * and 2dp in the error colour.
     */
    private fun outline(widthDp: Int, color: Int) = GradientDrawable().apply {
        cornerRadius = context.dpToPx(8).toFloat()
        setColor(palette.background())
        setStroke(context.dpToPx(widthDp), color)
    }
}
