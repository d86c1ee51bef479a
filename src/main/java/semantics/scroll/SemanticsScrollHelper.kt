/*
 * Copies scroll and collection details from a node's semantics into an AccessibilityNodeInfoCompat.
 * populateScrollInfo prefers the node's own CollectionInfo and otherwise counts the children marked
 * Selected. populateCollectionInfo uses the node's CollectionItemInfo, then the node's position
 * among marked siblings. Both shape their output through isAligned.
 */
package semantics.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

/**
 * Returns whether the node carries either of the semantics properties read by [populateScrollInfo].
 */
fun SemanticsNode.isScrollable(): Boolean {
    return config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
           config.getOrNull(SemanticsProperties.SelectableGroup) != null
}

/**
 * Sets the collection info of [info] from the node's own semantics or, failing that, from its marked children.
 */
fun populateScrollInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // When the node has its own CollectionInfo, its row and column counts decide the result and the
    // children are never examined.
    val scrollableViewportSemantics = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (scrollableViewportSemantics != null) {
        info.setCollectionInfo(rangeOf(scrollableViewportSemantics))
        return
    }

    val containedChildren = mutableListOf<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val children = node.children
        for (i in children.indices) {
            val currentChild = children[i]
            if (currentChild.config.contains(SemanticsProperties.Selected)) {
                containedChildren.add(currentChild)
            }
        }
    }
    if (containedChildren.isNotEmpty()) {
        // Three aligned children give the arguments 1 and 3, and three unaligned ones give 3 and
        // 1.
        val isAligned = containedChildren.isAligned()
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            if (isAligned) 1 else containedChildren.size,
            if (isAligned) containedChildren.size else 1,
            false,
            0
        ))
    }
}

/**
 * Sets the collection item info of [info] from the node's own semantics and from its position
 * among the marked children of its parent.
 */
fun populateCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // If the sibling-based value below is set, the later setCollectionItemInfo call can replace this one.
    val nodeCollectionInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    if (nodeCollectionInfo != null) {
        info.setCollectionItemInfo(nodeCollectionInfo.collectionItemInfo(node))
    }
    val parentNode = node.parent
    if (parentNode != null && parentNode.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val scrollableViewport = parentNode.config.getOrNull(SemanticsProperties.CollectionInfo)
        // The parent qualifies when it has no CollectionInfo, or when its row and column counts are
        // both non-negative.
        val parentIsScrollableGrid = scrollableViewport == null || !scrollableViewport.isInvalidBounds()

        if (parentIsScrollableGrid && node.config.contains(SemanticsProperties.Selected)) {
            val containedChildren = mutableListOf<SemanticsNode>()
            var startIndex = 0
            val children = parentNode.children
            // Placement order is internal to the layout node; the semantics children come in the
            // order their layout nodes hold them, so the node's place in that list stands for it.
            val nodeIndex = children.indexOfFirst { it.id == node.id }
            for (i in children.indices) {
                val current = children[i]
                if (current.config.contains(SemanticsProperties.Selected)) {
                    containedChildren.add(current)
                    // Marked siblings at list positions 0 and 1, before this node at 2, give a
                    // startIndex of 2. The node itself is not counted.
                    if (i < nodeIndex) {
                        startIndex += 1
                    }
                }
            }
            if (containedChildren.isNotEmpty()) {
                val isAligned = containedChildren.isAligned()
                // With the example above, aligned siblings give (0, 1, 2, 1) and unaligned ones
                // give (2, 1, 0, 1).
                val collectionViewItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    if (isAligned) 0 else startIndex,
                    1,
                    if (isAligned) startIndex else 0,
                    1,
                    false, node.config.getOrElse(SemanticsProperties.Selected) { false }
                )
                if (collectionViewItemInfo != null) {
                    info.setCollectionItemInfo(collectionViewItemInfo)
                }
            }
        }
    }
}

private fun CollectionInfo.isInvalidBounds(): Boolean {
    return rowCount < 0 || columnCount < 0
}

private fun CollectionItemInfo.collectionItemInfo(nodeWrapper: SemanticsNode) =
    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        nodeWrapper.config.getOrElse(SemanticsProperties.Selected) { false }
    )

private fun rangeOf(scrollableViewportSemantics: CollectionInfo) =
    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(scrollableViewportSemantics.rowCount, scrollableViewportSemantics.columnCount, false, 0)

private fun List<SemanticsNode>.isAligned() =
    when {
        // n children yield n - 1 distances, so this branch keeps reduce from running on an empty
        // list.
        size < 2 -> true
        else -> {
            // Distances between consecutive children (horizontal and vertical)
            val distances =
            zipWithNext { first, second ->
                val firstRect = first.boundsInRoot
                val secondRect = second.boundsInRoot
                Offset(
                abs(firstRect.center.x - secondRect.center.x),
                abs(firstRect.center.y - secondRect.center.y)
                )
            }

            // Combine all distances into a single offset
            val largestOffset = distances.reduce { acc, offset
                ->
                acc + offset
            }

            val maxOffset = largestOffset.x
            val minOffset = largestOffset.y
            // The list counts as aligned (side by side) only when the combined vertical distance is
            // strictly below the horizontal one.
            minOffset < maxOffset
        }
    }
