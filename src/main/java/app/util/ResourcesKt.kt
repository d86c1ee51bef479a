/*
 * Reports whether the resources' current configuration lays out right to left.
 */
package app.util

import android.content.res.Resources

fun Resources.isRtl(): Boolean =
    configuration.layoutDirection == android.util.LayoutDirection.RTL
