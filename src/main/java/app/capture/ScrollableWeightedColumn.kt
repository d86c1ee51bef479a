/*
 * Stacks three slots in one vertically scrollable column: top, a middle content area, and bottom.
 * Top and bottom are measured first at their natural heights. The middle is then given exactly the
 * part of the incoming minimum height they leave over, but never less than spacing. When
 * everything fits, bottom rests at the lower edge. When it doesn't, bottom is pushed below and the
 * column scrolls. Every slot gets the incoming minimum width, and slots are placed one under
 * another from y = 0.
 */
package app.capture

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

@Composable
fun ScrollableWeightedColumn(
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
    spacing: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    SubcomposeLayout(
        modifier = modifier
            .verticalScroll(scrollState)
    ) { constraints ->
        // Step 1: Measure top content.
        val topPlaceables = subcompose(ScrollableWeightedColumnSlot.TOP, top).map {
            // Width is pinned to the incoming minWidth. The height is left unbounded, so the top
            // slot takes its natural height.
            val measurableConstraints = Constraints(
                minWidth = constraints.minWidth,
                maxWidth = constraints.minWidth
            )
            it.measure(measurableConstraints)
        }
        // Step 2: Calculate the size of top content.
        val topSize = calculateSize(topPlaceables)
        // Step 3: Measure bottom content.
        val bottomPlaceables = subcompose(ScrollableWeightedColumnSlot.BOTTOM, bottom).map {
            // Same constraints as top. The bottom height measured here is subtracted before the
            // middle is sized.
            val measurableConstraints = Constraints(
                minWidth = constraints.minWidth,
                maxWidth = constraints.minWidth
            )
            it.measure(measurableConstraints)
        }
        // Step 4: Calculate the size of bottom content.
        val bottomSize = calculateSize(bottomPlaceables)
        // Step 5: Constrain the main content to the available space between top and bottom
        val contentHeight = max(
            spacing.roundToPx(),
            constraints.minHeight - topSize.height - bottomSize.height
        )
        // Step 6: Measure the main content with the available space
        val contentPlaceables = subcompose(ScrollableWeightedColumnSlot.CONTENT, content).map {
            // Example: minHeight 800, top 100 and bottom 150 give contentHeight 550, so the total
            // is 100 + 550 + 150 = 800. If top plus bottom reaches 900, the difference is negative
            // and contentHeight falls back to spacing in pixels. Min and max height are equal, so
            // each placeable is exactly contentHeight tall. An empty content slot yields a height
            // of 0.
            val measurableConstraints = Constraints(
                minWidth = constraints.minWidth,
                maxWidth = constraints.minWidth,
                minHeight = contentHeight,
                maxHeight = contentHeight
            )
            it.measure(measurableConstraints)
        }
        // Step 7: Calculate the size of the middle content.
        val contentSize = calculateSize(contentPlaceables)

        // Step 8: Determine the total height of all content together.
        val intrinsicHeight = topSize.height + contentSize.height + bottomSize.height

        // Step 9: Finally, tell Compose how big we want to be and where to place everything.
        layout(constraints.maxWidth, intrinsicHeight) {
            // Note: This layout does NOT clamp to screen bounds, because it relies on verticalScroll
            // modifier to handle clamping.

            // Place top content at upper bound.
            topPlaceables.forEach { it.place(0, 0) }
            // Place main content, just below top content.
            contentPlaceables.forEach { it.place(0, topSize.height) }
            // Place bottom content at lower bound.
            bottomPlaceables.forEach { it.place(0, topSize.height + contentSize.height) }
        }
    }
}

// Largest width and largest height among the placeables.
private fun calculateSize(placeables: List<Placeable>): IntSize =
    placeables.fold(IntSize.Zero) { accum, item ->
        IntSize(
            width = max(accum.width, item.width),
            height = max(accum.height, item.height)
        )
    }
