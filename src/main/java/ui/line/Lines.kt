/*
 * Connector lines between steps: a solid line in the active colour (a reached step) and a dashed
 * one in the inactive colour (a step not started), drawn along the given orientation.
 */
package ui.line

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import app.theme.MelnonoTheme

enum class LineOrientation { Vertical }

@Composable
fun lineView(orientation: LineOrientation, modifier: Modifier = Modifier) {
    line(orientation, modifier, MelnonoTheme.colors.active, null)
}

@Composable
fun dashedLineView(orientation: LineOrientation, modifier: Modifier = Modifier) {
    line(orientation, modifier, MelnonoTheme.colors.inactive, floatArrayOf(4f, 4f))
}

@Composable
private fun line(orientation: LineOrientation, modifier: Modifier, color: Color, dashesDp: FloatArray?) {
    val thickness = MelnonoTheme.dimensions.borderWidth
    Canvas(modifier.width(thickness)) {
        val effect = dashesDp?.let { dashes -> PathEffect.dashPathEffect(FloatArray(dashes.size) { dashes[it].dp.toPx() }) }
        when (orientation) {
            LineOrientation.Vertical -> drawLine(
                color, Offset(center.x, 0f), Offset(center.x, size.height), thickness.toPx(), pathEffect = effect,
            )
        }
    }
}
