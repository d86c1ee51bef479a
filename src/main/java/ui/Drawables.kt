/*
 * Drawable ids of the guide image's badges: the normal (cross) and alternate (tick) icons and
 * their round backgrounds.
 */
package ui

import com.pelvador.membermobile.R

object Drawables {
    val guideNormalIcon = R.drawable.vrff_cross
    val guideNormalBackground = R.drawable.vrff_circle
    val guideAlternateIcon = R.drawable.vrff_check
    val guideAlternateBackground = R.drawable.vrff_circle
}
