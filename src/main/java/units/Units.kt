/*
 * Turns a length in device pixels into one in density-independent units by dividing by the display scale.
 */
package units

fun scaleValue(value: Int, scale: Float): Float = value / scale
