/*
 * Lists the fixed set of frame shapes as singleton objects, each giving an aspect ratio and a
 * short name through toString. Only BarcodeShape and QrCodeShape override frameDrawable with a
 * drawable and its padding. Every other shape keeps the null default, so callers must handle a
 * shape with no drawable.
 */
package shape

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds

sealed class FrameShape {

    /**
     * Horizontal shapes use values above 1 and vertical ones below 1.
     * OvalPlusHorizontalRectangleShape reuses the oval's 0.727.
     */
    abstract val aspectRatio: Float

    open val frameDrawable: MelnonoFrameCenterDrawable? = null

    data object OvalShape : FrameShape() {
        override val aspectRatio: Float = 0.727f
        /**
         * A data object would otherwise print its own object name, so each shape overrides
         * toString to give these short names instead.
         */
        override fun toString(): String = "Oval"
    }

    data object HorizontalRectangleShape : FrameShape() {
        override val aspectRatio: Float = 1.557f
        override fun toString(): String = "HorizontalRectangle"
    }

    data object VerticalRectangleShape : FrameShape() {
        override val aspectRatio: Float = 0.707f
        override fun toString(): String = "VerticalRectangle"
    }

    data object BarcodeShape : FrameShape() {
        override val aspectRatio: Float = 3.278f
        override fun toString(): String = "Barcode"

        private val frame = MelnonoFrameCenterDrawable(
            resId = DrawableIds.barcodeFrame,
            padding = PaddingValues(
                horizontal = 16.dp,
                vertical = 24.dp
            )
        )

        /**
         * The private frame is built once, when the object is first initialized, and every read
         * returns that same instance.
         */
        override val frameDrawable = frame
    }

    data object OvalPlusHorizontalRectangleShape : FrameShape() {
        override val aspectRatio: Float = 0.727f
        override fun toString(): String = "OvalPlusHorizontalRectangle"
    }

    data object QrCodeShape : FrameShape() {
        override val aspectRatio: Float = 1f
        override fun toString(): String = "QRCode"

        private val frame = MelnonoFrameCenterDrawable(
            resId = DrawableIds.qrCodeFrame,
            padding = PaddingValues(30.dp)
        )

        override val frameDrawable = frame
    }
}
