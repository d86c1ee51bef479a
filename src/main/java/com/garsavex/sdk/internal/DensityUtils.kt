/*
 * dp to pixel conversion with the context's display density.
 */
package com.garsavex.sdk.internal

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}

fun Context.dpToPx(dp: Int): Int = DensityUtils.dpToPx(this, dp).roundToInt()
