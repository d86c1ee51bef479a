/*
 * Renders one of three layered illustrations, chosen by an IllustrationType and tinted with the
 * brand colours read from the DefaultBrandColors composition local. MelnonoIllustration picks a
 * variant. Each variant builds tint filters from the primary, secondary and tertiary colours and
 * stacks drawable layers inside a centred Box. Every stack starts with drawBackgroundCircle and
 * adds each layer through drawLayeredImage, so layers drawn later appear on top. Layers given no
 * filter keep the drawable's own colours.
 */
package melnono.illustration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.theme.BrandColors
import app.theme.DefaultBrandColors
import melnono.R
import melnono.model.IllustrationType

/**
 * The modifier is handed to the chosen variant's Box, so any size or padding the caller sets
 * applies to the whole stack, not to single layers.
 */
@Composable
internal fun MelnonoIllustration(
    illustrationType: IllustrationType,
    modifier: Modifier = Modifier
) {
    // The colours are read once here and passed down, so every variant uses the colours from the
    // nearest provider of DefaultBrandColors.
    val defaultBrandColors = DefaultBrandColors.current
    when (illustrationType) {
        IllustrationType.Selfie -> {
            drawSelfieIllustration(defaultBrandColors, modifier)
        }
        IllustrationType.DocumentCollection -> {
            drawDocumentCollectionIllustration(defaultBrandColors, modifier)
        }
        IllustrationType.Checked -> {
            drawCheckedIllustration(defaultBrandColors, modifier)
        }

    }
}

@Composable
private fun drawSelfieIllustration(
    brandColors: BrandColors,
    modifier: Modifier = Modifier
) {
    // Keying remember on the colour reuses the filter across recompositions and rebuilds it only
    // when that colour changes.
    val primaryColorFilter = remember(brandColors.primary) { ColorFilter.tint(brandColors.primary) }
    val secondaryColorFilter = remember(brandColors.secondary) {
        ColorFilter.tint(
            brandColors.secondary
        )
    }
    val tertiaryColorFilter = remember(brandColors.tertiary) { ColorFilter.tint(brandColors.tertiary) }
    // Box draws its children in call order, each centred, so the calls below give the layer order
    // from back to front; moving one call changes which layers it covers or is covered by.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        drawBackgroundCircle(
            outer = secondaryColorFilter,
            inner = primaryColorFilter
        )
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_selfyComponent_c),
            colorFilter = primaryColorFilter
        )
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_selfyComponent_d),
            colorFilter = secondaryColorFilter
        )
        // The same drawable is drawn again over its secondary-tinted copy, tinted primary at 5%
        // opacity, which blends a faint trace of the primary colour into it.
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_selfyComponent_d),
            colorFilter = primaryColorFilter,
            alpha = 0.05f
        )
        // These layers have no colour filter, so they keep the colours built into their drawables.
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_selfyComponent_a))
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_selfyComponent_b))
        // The tertiary-tinted layer is drawn last, so it sits above every other layer.
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_selfyComponent_e),
            colorFilter = tertiaryColorFilter
        )
    }
}

@Composable
private fun drawDocumentCollectionIllustration(
    brandColors: BrandColors,
    modifier: Modifier = Modifier
) {
    // These are the same three filters as in the selfie variant, built and keyed the same way.
    val primaryColorFilter = remember(brandColors.primary) { ColorFilter.tint(brandColors.primary) }
    val secondaryColorFilter = remember(brandColors.secondary) {
        ColorFilter.tint(
            brandColors.secondary
        )
    }
    val tertiaryColorFilter = remember(brandColors.tertiary) { ColorFilter.tint(brandColors.tertiary) }
    // Untinted layers (b, a) are interleaved with tinted ones here, and the tertiary-tinted layer
    // d is drawn last, on top.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        drawBackgroundCircle(outer=secondaryColorFilter,inner=primaryColorFilter)
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_documentcollection_documentCollection_b))
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_documentcollection_documentCollection_e),
            colorFilter = secondaryColorFilter
        )
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_documentcollection_documentCollection_a))
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_documentcollection_documentCollection_c),
            colorFilter = primaryColorFilter
        )
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_documentcollection_documentCollection_d),
            colorFilter = tertiaryColorFilter
        )
    }
}

@Composable
private fun drawCheckedIllustration(
    brandColors: BrandColors,
    modifier: Modifier = Modifier
) {
    val primaryColorFilter = remember(brandColors.primary) { ColorFilter.tint(brandColors.primary) }
    val secondaryColorFilter = remember(brandColors.secondary) {
        ColorFilter.tint(
            brandColors.secondary
        )
    }
    val tertiaryColorFilter = remember(brandColors.tertiary) { ColorFilter.tint(brandColors.tertiary) }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        drawBackgroundCircle(outer=secondaryColorFilter,inner=primaryColorFilter)
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_checked_done_b),
            colorFilter = secondaryColorFilter
        )
        // This follows the selfie pattern: a 5% primary wash over the secondary-tinted copy of the
        // same drawable.
        drawLayeredImage(
            painter = painterResource(R.drawable.melnono_illustration_checked_done_b),
            colorFilter = primaryColorFilter,
            alpha = 0.05f
        )
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_checked_done_c), colorFilter = primaryColorFilter)
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_checked_done_a))
        drawLayeredImage(painter = painterResource(R.drawable.melnono_illustration_checked_done_d), colorFilter = tertiaryColorFilter)
    }
}

/**
 * Draws the shared backdrop as two layers of one drawable; each variant calls it first so it lies
 * beneath everything else.
 */
@Composable
private fun drawBackgroundCircle(
    outer: ColorFilter,
    inner: ColorFilter
) {
    // painterResource is called once and its painter is reused for both layers.
    val backgroundElement = painterResource(R.drawable.melnono_illustration_background_element_a)
    drawLayeredImage(backgroundElement, outer)
    // Same shape drawn again with the inner tint at reduced opacity
    drawLayeredImage(backgroundElement, inner, 0.2f)
}

/**
 * By default there is no filter and full opacity; an alpha below 1.0f scales the layer's opacity,
 * as with 0.2f in the background and 0.05f for the washes.
 */
@Composable
private fun drawLayeredImage(painter: Painter, colorFilter: ColorFilter? = null, alpha: Float = 1.0f) {
    // With a null contentDescription the layers count as decorative and accessibility services do
    // not announce them.
    Image(
        painter = painter,
        contentDescription = null,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
