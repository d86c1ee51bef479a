/*
 * Copies border radius, width, color and style entries from a React style diff map onto a view
 * through BackgroundStyleApplicator. Three key-to-target tables drive loops, and each loop touches
 * only keys present in the map, so an absent prop leaves that part of the view's border as it was.
 * Radius, width, color and style are applied in that fixed order on every call.
 */
package ui.props

import com.facebook.react.uimanager.style.BorderRadiusProp
import com.facebook.react.uimanager.style.BorderStyle
import com.facebook.react.uimanager.style.LogicalEdge

import android.graphics.Color
import android.view.View

import com.facebook.react.uimanager.BackgroundStyleApplicator
import com.facebook.react.uimanager.LengthPercentage
import com.facebook.react.uimanager.LengthPercentageType
import com.facebook.react.uimanager.ReactStylesDiffMap

/**
 * Applies border and border-radius properties to a view.
 *
 * This applier handles:
 * - Border radius (uniform and per-corner)
 * - Border widths (uniform and per-side)
 * - Border colors (uniform and per-side)
 * - Border style
 */
object BorderPropsApplier {
    /**
     * Mapping of border radius prop keys to their corresponding corner types.
     */
    private val radiusMappings = mapOf(
        "borderRadius" to BorderRadiusProp.BORDER_RADIUS,
        "borderTopLeftRadius" to BorderRadiusProp.BORDER_TOP_LEFT_RADIUS,
        "borderTopRightRadius" to BorderRadiusProp.BORDER_TOP_RIGHT_RADIUS,
        "borderBottomRightRadius" to BorderRadiusProp.BORDER_BOTTOM_RIGHT_RADIUS,
        "borderBottomLeftRadius" to BorderRadiusProp.BORDER_BOTTOM_LEFT_RADIUS,
    )

    /**
     * Mapping of border width prop keys to their corresponding side edges.
     */
    private val widthMappings = mapOf(
        "borderWidth" to LogicalEdge.ALL,
        "borderLeftWidth" to LogicalEdge.LEFT,
        "borderRightWidth" to LogicalEdge.RIGHT,
        "borderTopWidth" to LogicalEdge.TOP,
        "borderBottomWidth" to LogicalEdge.BOTTOM,
    )

    /**
     * Mapping of border color prop keys to their corresponding side edges.
     */
    private val colorMappings = mapOf(
        "borderColor" to LogicalEdge.ALL,
        "borderLeftColor" to LogicalEdge.LEFT,
        "borderRightColor" to LogicalEdge.RIGHT,
        "borderTopColor" to LogicalEdge.TOP,
        "borderBottomColor" to LogicalEdge.BOTTOM,
    )

    /**
     * Applies all border-related properties to the given view.
     *
     * Handles border radius, border widths, border colors, and border styles.
     *
     * @param view The view to apply border properties to.
     * @param props The props to read border properties from.
     */
    fun applyBorderProps(view: View, props: ReactStylesDiffMap) {
        // Apply border radius
        for ((propKey, cornerType) in radiusMappings) {
            // hasKey gates each setter, so a diff map without a given corner key never resets that
            // corner.
            if (props.hasKey(propKey)) {
                val radiusValue = props.getFloat(propKey, Float.NaN)
                // A null entry reads back as the NaN default and becomes a null radius, while a
                // value such as 8f becomes LengthPercentage(8f, POINT).
                val radiusParam = if (radiusValue.isNaN()) null
                else LengthPercentage(radiusValue, LengthPercentageType.POINT)
                BackgroundStyleApplicator.setBorderRadius(view, cornerType, radiusParam)
            }
        }

        // Apply border widths
        for ((propKey, edge) in widthMappings) {
            if (props.hasKey(propKey)) {
                // Width is passed through as read, so a null entry reaches setBorderWidth as NaN
                // rather than being turned into null as radius is.
                BackgroundStyleApplicator.setBorderWidth(view, edge, props.getFloat(propKey, Float.NaN))
            }
        }

        // Apply border colors
        for ((propKey, edge) in colorMappings) {
            if (props.hasKey(propKey)) {
                // Null is checked explicitly so the edge receives a null color; otherwise getInt
                // would fall back to Color.TRANSPARENT.
                if (props.isNull(propKey)) {
                    BackgroundStyleApplicator.setBorderColor(view, edge, null)
                } else {
                    BackgroundStyleApplicator.setBorderColor(view, edge, props.getInt(propKey, Color.TRANSPARENT))
                }
            }
        }

        // Apply border style
        if (props.hasKey("borderStyle")) {
            // A null string yields a null style; any other string goes through
            // BorderStyle.fromString and its result is passed on unchanged.
            BackgroundStyleApplicator.setBorderStyle(
                view,
                props.getString("borderStyle")
                    ?.let { BorderStyle.fromString(it) },
            )
        }
    }
}
