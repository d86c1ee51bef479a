/*
 * Shows a guide picture with a status badge and a tinted frame. The picture comes from a file, a
 * named drawable or a URL. setNormalImage and setAlternateImage both go through applyImage, which
 * loads the picture and then styles the badge and frame with one tint. The normal variant uses the
 * palette's error colour and the alternate variant uses its success colour. The binding is
 * inflated into this layout at construction, so every call works on the same child views.
 */
package com.garsavex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.garsavex.sdk.internal.DrawableImage
import com.garsavex.sdk.internal.FileImage
import com.garsavex.sdk.internal.GuideImageViewBinding
import com.garsavex.sdk.internal.ImageLoader
import com.garsavex.sdk.internal.ImageRequest
import com.garsavex.sdk.internal.ImageSource
import com.garsavex.sdk.internal.PaddedDrawable
import com.garsavex.sdk.internal.RemoteImage
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.SdkContainer
import com.garsavex.sdk.internal.layoutInflater
import kotlin.Lazy
import ui.Drawables

internal class GarsavexGuideImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val normalTint = ColorStateList.valueOf(SdkContainer.colorPalette().errorColor())
    private val alternateTint = ColorStateList.valueOf(SdkContainer.colorPalette().successColor())
    val binding = GuideImageViewBinding.inflate(layoutInflater, this)
    /**
     * Computed once, on the first remote load that needs a placeholder, and then reused.
     */
    private val loadingPadding: Lazy<Int> = lazy(PaddingProvider(context))

    init {
        // Starts in the same error-colour tint as normalTint, so the frame looks normal before any
        // image is set.
        binding.frameImage.imageTintList = ColorStateList.valueOf(SdkContainer.colorPalette().errorColor())
    }

    private fun getLoadingAnimationPadding(): Int {
        return loadingPadding.value
    }

    private fun applyImage(
        imageLoader: ImageLoader?,
        imageSource: ImageSource,
        drawableRes: Int,
        backgroundRes: Int,
        tint: ColorStateList,
        resourcesProvider: ResourcesProvider
    ) {
        // The picture load may finish asynchronously through imageLoader, while the badge and tint
        // below are set at once.
        loadImage(imageLoader, imageSource, resourcesProvider)
        binding.badgeImage.setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))
        binding.badgeImage.background = AppCompatResources.getDrawable(context, backgroundRes)
        // The same tint colours both the badge background and the frame, which keeps them matched.
        binding.badgeImage.backgroundTintList = tint
        binding.frameImage.imageTintList = tint
    }

    fun loadImage(imageLoader: ImageLoader?, imageSource: ImageSource, resourcesProvider: ResourcesProvider) {
        val imageView = binding.reasonImage
        // File and remote sources are skipped when imageLoader is null, and the image view then
        // keeps whatever it showed before.
        when (imageSource) {
            is FileImage -> imageLoader?.enqueue(
                ImageRequest.Builder(context)
                    .data(imageSource.file())
                    .target(imageView)
                    .build()
            )
            is DrawableImage -> {
                val resourceId = imageSource.name()
                // The drawable is looked up by name at runtime. getIdentifier returns 0 when the
                // app package has no drawable with that name.
                val resId = resources.getIdentifier(resourceId, "drawable", context.packageName)
                if (resId != 0) {
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, context.theme))
                }
            }
            is RemoteImage -> {
                imageLoader?.enqueue(
                    ImageRequest.Builder(context)
                        .data(imageSource.url())
                        .placeholder(PaddedDrawable(
                            resourcesProvider.loadingDrawable(),
                            getLoadingAnimationPadding()
                            ))
                        .target(imageView)
                        .build())
            }
        }
    }

    /**
     * Pairs the normal icon and background with the error-colour tint.
     */
    fun setNormalImage(imageLoader: ImageLoader?, imageSource: ImageSource, resourcesProvider: ResourcesProvider) {
        applyImage(imageLoader, imageSource, Drawables.guideNormalIcon, Drawables.guideNormalBackground, normalTint, resourcesProvider)
    }

    /**
     * Pairs the alternate icon and background with the success-colour tint.
     */
    fun setAlternateImage(imageLoader: ImageLoader?, imageSource: ImageSource, resourcesProvider: ResourcesProvider) {
        applyImage(imageLoader, imageSource, Drawables.guideAlternateIcon, Drawables.guideAlternateBackground, alternateTint, resourcesProvider)
    }
}
