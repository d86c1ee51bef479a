/*
 * The design system's theme: the colour, type, shape, spacing and dimension tokens the components
 * and templates read, built on ColorPalette. MelnonoTheme.config is the branding provided through
 * getBrandingState() (the default branding when none is provided).
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.branding.MelnonoBranding
import app.branding.createDefaultBranding
import app.branding.getBrandingState
import shape.ButtonShape

/**
 * Provides the given branding through getBrandingState() to content, so MelnonoTheme.config inside
 * it returns that branding; with no branding passed, createDefaultBranding() is evaluated anew on
 * each call.
 */
@Composable
fun MelnonoTheme(branding: MelnonoBranding = createDefaultBranding(), content: @Composable () -> Unit) {
    CompositionLocalProvider(getBrandingState() provides branding, content = content)
}

/**
 * Shares its name with the composable above: MelnonoTheme(...) calls the function, MelnonoTheme.x
 * reads this object. Only config depends on the composition; every other token is a fixed value
 * from ColorPalette or literals, so a different branding does not change them.
 */
object MelnonoTheme {
    val config: MelnonoBranding
        @Composable @ReadOnlyComposable get() = getBrandingState().current

    /**
     * Each group is exposed as a nested object and as a property pointing at it, so
     * MelnonoTheme.colors.primary and MelnonoTheme.Colors.primary are the same value.
     */
    val colors = Colors

    object Colors {
        val background = ColorPalette.swatch1
        val onBackground = ColorPalette.swatch13
        val surface = ColorPalette.swatch1
        val onSurface = ColorPalette.swatch12
        /**
         * swatch21 is also named by linkColor, active, activeBackground, radioSelectedBackground,
         * policyLink and DefaultBrandColors.primary; each is its own reference, so editing one
         * line changes only that token.
         */
        val primary = ColorPalette.swatch21
        val onPrimary = ColorPalette.swatch1
        /**
         * swatch18 here, while DefaultBrandColors.secondary is swatch16; the two are unrelated
         * values.
         */
        val secondary = ColorPalette.swatch18
        val foreground = ColorPalette.swatch12
        val content = ColorPalette.swatch12
        val contentDisabled = ColorPalette.swatch8
        val textColor = ColorPalette.swatch12
        val linkColor = ColorPalette.swatch21
        val outline = ColorPalette.swatch7
        val border = ColorPalette.swatch6
        val divider = ColorPalette.swatch5
        val focus = ColorPalette.swatch74
        /**
         * error, red and FeedbackColors.invalidIcon all use swatch31; TitledText's Error style
         * reads error.
         */
        val error = ColorPalette.swatch31
        val red = ColorPalette.swatch31
        val active = ColorPalette.swatch21
        val inactive = ColorPalette.swatch7
        val activeBackground = ColorPalette.swatch21
        val onActiveBackground = ColorPalette.swatch1
        val radioDot = ColorPalette.swatch1
        val radioSelectedBackground = ColorPalette.swatch21
        val radioBorder = ColorPalette.swatch8
        val policyText = ColorPalette.swatch9
        val policyLink = ColorPalette.swatch21

        val feedback = FeedbackColors

        object FeedbackColors {
            val invalidBackground = ColorPalette.swatch26
            val invalidIcon = ColorPalette.swatch31
            val validBackground = ColorPalette.swatch37
            val validIcon = ColorPalette.swatch42
        }
    }

    val typography = Typography

    object Typography {
        val title = TextStyle(fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold)
        val body = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
        /**
         * body1, bodyRegular and description are the same instance as body, so an edit to body
         * reaches all of them.
         */
        val body1 = body
        val bodyRegular = body
        /**
         * copy keeps body's 16.sp size and 24.sp line height and overrides only the named fields,
         * so bodyBold and bodyLink follow changes to body.
         */
        val bodyBold = body.copy(fontWeight = FontWeight.Bold)
        val bodyLink = body.copy(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)
        val link = bodyLink
        val description = body
        val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
        val label = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium)
        /**
         * Centred 12.sp text; LinkTextStyles derives both its styles from it, so size and
         * alignment carry over to link.
         */
        val policyText = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, textAlign = TextAlign.Center)
    }

    val linkTextStyles = LinkTextStyles

    object LinkTextStyles {
        val text = Typography.policyText
        val link = Typography.policyText.copy(fontWeight = FontWeight.Bold)
    }

    val alignment = Alignment

    object Alignment {
        val textAlign = TextAlign.Center
    }

    val shapes = Shapes

    object Shapes {
        val small: Shape = RoundedCornerShape(4.dp)
        val medium: Shape = RoundedCornerShape(8.dp)
        val large: Shape = RoundedCornerShape(16.dp)
        /**
         * card and item point at the 8.dp medium shape instead of defining their own.
         */
        val card: Shape = medium
        val item: Shape = medium
        val circle: Shape = CircleShape
        val indicator: Shape = CircleShape
        val radioShape: Shape = CircleShape

        val button = ButtonShapes

        object ButtonShapes {
            val primary: ButtonShape = ButtonShape.Large
        }
    }

    val cornerRadius = CornerRadius

    object CornerRadius {
        /**
         * Same 8.dp as Shapes.medium but a separate value; changing one leaves the other.
         */
        val medium: Dp = 8.dp
    }

    val radius = Radius

    object Radius {
        val sheet: Dp = 28.dp
    }

    val spacing = Spacing

    /**
     * Two naming schemes over one scale: extraSmall, small and medium read xxs (4.dp), xs (8.dp)
     * and m (16.dp), declared above them.
     */
    object Spacing {
        val xxxs: Dp = 2.dp
        val xxs: Dp = 4.dp
        val xs: Dp = 8.dp
        val s: Dp = 12.dp
        val m: Dp = 16.dp
        val extraSmall: Dp = xxs
        val small: Dp = xs
        val medium: Dp = m
        val large: Dp = 24.dp
        val extraLarge: Dp = 32.dp
        val gutter: Dp = 16.dp
        val section: Dp = 24.dp
        val barTop: Dp = 16.dp
        val sheetTop: Dp = 28.dp
    }

    val spacings = Spacings

    /**
     * Separate from Spacing; its values are literals and do not follow changes to that scale.
     */
    object Spacings {
        val top: Dp = 24.dp
        val bottom: Dp = 24.dp
        val listItem: Dp = 8.dp
        val checkbox: Dp = 12.dp
        val buttons: Dp = 16.dp
        val sectionSpacing: Dp = 24.dp
        val itemSpacing: Dp = 16.dp
    }

    val paddingValues = PaddingValues

    object PaddingValues {
        val content: Dp = 24.dp
        val button: Dp = 24.dp
        val listItem: Dp = 16.dp
    }

    val dimens = Dimens

    /**
     * Names do not order the values: medium is 48.dp, equal to minTouch, while large is 24.dp.
     */
    object Dimens {
        val screenHorizontalPadding: Dp = 16.dp
        val screenTopPadding: Dp = 8.dp
        val screenBottomPadding: Dp = 16.dp
        val bottomBarTopSpacing: Dp = 16.dp
        val headerSpacing: Dp = 8.dp
        val spacingSmall: Dp = 8.dp
        val borderWidth: Dp = 2.dp
        val checkboxSize: Dp = 24.dp
        val rippleRadius: Dp = 20.dp
        val minTouch: Dp = 48.dp
        val small: Dp = 4.dp
        val medium: Dp = 48.dp
        val large: Dp = 24.dp
    }

    val dimensions = Dimensions

    /**
     * borderWidth (2.dp) and rippleRadius (20.dp) repeat Dimens as independent literals, so a
     * change in one object is not reflected in the other.
     */
    object Dimensions {
        val spacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val contentSpacing: Dp = 24.dp
        val footerTopSpacing: Dp = 24.dp
        val footerBottomSpacing: Dp = 16.dp
        val brandingBottomSpacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val borderWidth: Dp = 2.dp
        /**
         * Equal to borderWidth, so a selected border taken from these tokens is no wider than an
         * unselected one.
         */
        val borderWidthSelected: Dp = 2.dp
        val elevation: Dp = 2.dp
        val iconSize: Dp = 24.dp
        val indicatorSize: Dp = 24.dp
        val radioSize: Dp = 20.dp
        val radioDotRadius: Dp = 4.dp
        val radioPadding: Dp = 2.dp
        val rippleRadius: Dp = 20.dp
    }
}
