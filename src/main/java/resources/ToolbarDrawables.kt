/*
 * Drawable ids of the SDK's brand logo and toolbar icons.
 */
package resources

import com.pelvador.membermobile.R

object BrandDrawables {
    val defaultLogo = R.drawable.vrff_logo
}

object ToolbarDrawables {
    val brandIconPreview = R.drawable.vrff_logo
    val close = R.drawable.vrff_close
}
