/*
 * Tells whether the context's configuration lays views out right to left.
 */
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.Context
import android.view.View

object OTLayoutDirectionHelper {
    @JvmStatic
    fun isRtl(context: Context): Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
