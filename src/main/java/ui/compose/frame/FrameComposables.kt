/*
 * Draws a shape-dependent frame: an optional drawable image fills the box, and a Canvas on top
 * strokes oval or rounded-rectangle outlines in two palette colors. shapeFrame fixes the box's
 * aspect ratio from the FrameShape, then picks drawing helpers per shape. Every helper insets its
 * geometry by smallSpacing and strokeWidth so strokes stay within their bounds. Background
 * outlines are drawn before accent strokes, and for the combined oval-plus-rectangle shape a
 * blended fill is painted last.
 */
package ui.compose.frame

import app.theme.ColorPalette
import shape.MelnonoFrameCenterDrawable as CenterFrameDrawable
import shape.FrameShape

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The dp values here are converted with toPx inside each DrawScope helper, so the drawn geometry
 * scales with screen density.
 */
private val backgroundColor = ColorPalette.swatch1
private val smallSpacing = 4.dp
private val largeSpacing = 16.dp
private val accentColor = ColorPalette.swatch2
private val strokeWidth = 2.dp
private val cornerRadius = 14.dp

@Composable
private fun drawCenterContent(centerFrameDrawable: CenterFrameDrawable, modifier: Modifier = Modifier) {
    // A null content description means accessibility services treat the image as decorative.
    Image(
        painter = painterResource(centerFrameDrawable.resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

/**
 * A Stroke is centered on its path, so the rect moves in by inset plus half a stroke and shrinks
 * by two insets plus one stroke. At density 1 on a 100x60 box, the path rect is 90x50 at (5,5),
 * and the stroke's outer edge lands 4px in.
 */
private fun DrawScope.drawRoundedStroke(offset: Offset, size: Size) {
    val inset = smallSpacing.toPx()
    val stroke = strokeWidth.toPx()
    val half = stroke / 2f
    drawRoundRect(
        color = accentColor,
        topLeft = Offset(x = offset.x + inset + half, y = offset.y + inset + half),
        size = Size(
            width = size.width - (inset * 2f) - stroke,
            height = size.height - (inset * 2f) - stroke,
        ),
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Stroke(stroke),
    )
}

/**
 * The ring's width equals the inset and its path sits half an inset in, so it exactly fills the
 * outer smallSpacing band of the canvas.
 */
private fun DrawScope.drawCircleOutline() {
    val inset = smallSpacing.toPx()
    val half = inset / 2f
    drawOval(
        color = backgroundColor,
        topLeft = Offset(half, half),
        size = Size(
            width = size.width - inset,
            height = size.height - inset,
        ),
        style = Stroke(inset),
    )
}


/**
 * Draws the accent oval stroke inside the background oval outline.
 */
private fun DrawScope.drawRingStroke() {
    val inset = smallSpacing.toPx()
    val stroke = strokeWidth.toPx()
    val half = stroke / 2f

    // Offset pulls the rim's top/left center in by half its width so the
    // outer edge lands exactly on the inset boundary.
    val offset = Offset(half + inset, half + inset)

    // The geometry matches drawRoundedStroke, so the accent ring's outer edge starts where the
    // background ring from drawCircleOutline ends.
    drawOval(
        color = accentColor,
        topLeft = offset,
        size = Size(
            width = size.width - inset * 2f - stroke,
            height = size.height - inset * 2f - stroke,
        ),
        style = Stroke(stroke),
    )
}

/**
 * Fills the area inside the rounded accent stroke using a blend mode.
 */
private fun DrawScope.drawInsetFill(offset: Offset, size: Size) {
    // The fill begins a full stroke inside the inset, at the inner edge of drawRoundedStroke's
    // line, and shrinks by two strokes, so it covers only the interior.
    val inset = smallSpacing.toPx()
    val stroke = strokeWidth.toPx()
    drawRoundRect(
        color = Color.Transparent,
        topLeft = Offset(x = offset.x + inset + stroke, y = offset.y + inset + stroke),
        size = Size(
            width = size.width - inset * 2f - stroke * 2f,
            height = size.height - inset * 2f - stroke * 2f,
        ),
        cornerRadius = CornerRadius(cornerRadius.toPx()),
        style = Fill,
        blendMode = BlendMode.Clear,
    )
}

/**
 * Draws the rounded background outline and the accent stroke within the given bounds.
 * Defaults cover the whole canvas.
 */
private fun DrawScope.drawOutlineAndStroke(
    offset: Offset = Offset.Zero,
    size: Size = this.size
) {
    // The outline is drawn first so the accent stroke paints over it.
    drawRoundedOutline(offset = offset, size = size)
    drawRoundedStroke(offset = offset, size = size)
}

/**
 * Draws a background band of width inset along the outer edge of the bounds, using largeSpacing
 * corners rather than cornerRadius.
 */
private fun DrawScope.drawRoundedOutline(offset: Offset, size: Size) {
    val inset = smallSpacing.toPx()
    drawRoundRect(
        color = backgroundColor,
        topLeft = Offset(x = offset.x + inset / 2f, y = offset.y + inset / 2f),
        size = Size(
            width = size.width - inset,
            height = size.height - inset,
        ),
        cornerRadius = CornerRadius(largeSpacing.toPx()),
        style = Stroke(inset),
    )
}

@Composable
fun shapeFrame(
    shape: FrameShape,
    modifier: Modifier = Modifier
) {
    val aspectRatio = shape.aspectRatio

    // aspectRatio ties the Box's height to its width, so the image and the Canvas below share the
    // same bounds.
    Box(modifier = modifier.aspectRatio(aspectRatio)) {
        // Shapes without a frameDrawable show only the drawn outlines. The image is drawn before
        // the Canvas, so the outlines overlay it.
        shape.frameDrawable?.let { frameDrawable ->
            drawCenterContent(
                centerFrameDrawable = frameDrawable,
                modifier = Modifier.fillMaxSize()
                    .padding(frameDrawable.padding)
            )
        }
        Canvas(
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // The layer's compositing strategy governs how drawInsetFill's blend mode combines
                // with pixels already drawn in this Canvas.
                compositingStrategy = CompositingStrategy.Offscreen
            }
        ) {
            when (shape) {
                FrameShape.OvalShape -> {
                    drawCircleOutline()
                    drawRingStroke()
                }
                // The four rectangle-style shapes draw identically over the full canvas and differ
                // only through their aspect ratio and drawable.
                FrameShape.HorizontalRectangleShape -> {
                    drawOutlineAndStroke()
                }
                FrameShape.VerticalRectangleShape -> {
                    drawOutlineAndStroke()
                }
                FrameShape.BarcodeShape -> {
                    drawOutlineAndStroke()
                }
                FrameShape.QrCodeShape -> {
                    drawOutlineAndStroke()
                }
                FrameShape.OvalPlusHorizontalRectangleShape -> {
                    // Rectangle sized relative to the canvas width, anchored at the bottom center.
                    val w = 0.577f * size.width
                    // Height keeps a 1.57 width-to-height ratio; on a 300px-wide canvas, w is
                    // about 173.1 and h about 110.3.
                    val h = w / 1.57f

                    // The rectangle is centered horizontally with its bottom edge flush with the
                    // canvas bottom.
                    val sharedOffset = Offset(
                        x = center.x - w / 2f,
                        y = size.height - h
                    )
                    val sharedSize = Size(w, h)

                    // Both background outlines go down before either accent stroke, so neither
                    // background band covers the other shape's accent line.
                    drawCircleOutline()
                    drawRoundedOutline(
                        offset = sharedOffset,
                        size = sharedSize,
                    )

                    drawRingStroke()

                    drawRoundedStroke(
                        offset = sharedOffset,
                        size = sharedSize,
                    )
                    // Running last, the fill's blend mode acts on everything already drawn inside
                    // the rectangle's interior, including any ring pixels there.
                    drawInsetFill(
                        offset = sharedOffset,
                        size = sharedSize,
                    )
                }
            }
        }
    }
}
