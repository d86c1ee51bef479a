/*
 * Copies scroll and collection details from a node's semantics into an N1.g_2 object.
 * populateScrollInfo prefers the node's own a() value and otherwise counts the children marked
 * with t(). populateCollectionInfo uses the node's b() value, then the node's position among
 * marked siblings. Both shape their output through isAligned.
 */
package semantics.scroll

import I0.f_2
import I0.g_2
import c1.b_2
import c1.c_2
import c1.k_2
import c1.n_2
import c1.q_2
import kotlin.math.abs

/**
 * Returns whether the node carries either of the semantics properties read by [populateScrollInfo].
 */
fun n_2.isScrollable(): Boolean {
    return k_2.a(l(), q_2.a_5.a()) != null ||
           k_2.a(l(), q_2.a_5.s()) != null
}

/**
 * Sets the `s0` info of [info] from the node's own semantics or, failing that, from its marked children.
 */
fun populateScrollInfo(node: n_2, info: N1.g_2) {
    // When the node has its own a() value, that value's b() and a() decide the result and the
    // children are never examined.
    val scrollableViewportSemantics = k_2.a(node.l(), q_2.a_5.a())
    if (scrollableViewportSemantics != null) {
        info.s0(rangeOf(scrollableViewportSemantics))
        return
    }

    val containedChildren = mutableListOf<n_2>()
    if (k_2.a(node.l(), q_2.a_5.s()) != null) {
        val children = node.r()
        for (i in children.indices) {
            val currentChild = children[i]
            if (currentChild.l().d(q_2.a_5.t())) {
                containedChildren.add(currentChild)
            }
        }
    }
    if (containedChildren.isNotEmpty()) {
        // Three aligned children give the arguments 1 and 3, and three unaligned ones give 3 and
        // 1.
        val isAligned = containedChildren.isAligned()
        info.s0(N1.g_2.g_3.b(
            if (isAligned) 1 else containedChildren.size,
            if (isAligned) containedChildren.size else 1,
            false,
            0
        ))
    }
}

/**
 * Sets the `t0` info of [info] from the node's own semantics and from its position
 * among the marked children of its parent.
 */
fun populateCollectionInfo(node: n_2, info: N1.g_2) {
    // If the sibling-based value below is set, the later t0 call can replace this one.
    val nodeCollectionInfo = k_2.a(node.l(), q_2.a_5.b())
    if (nodeCollectionInfo != null) {
        info.t0(nodeCollectionInfo.collectionItemInfo(node))
    }
    val parentNode = node.p()
    if (parentNode != null && k_2.a(parentNode.l(), q_2.a_5.s()) != null) {
        val scrollableViewport = k_2.a(parentNode.l(), q_2.a_5.a())
        // The parent qualifies when it has no a() value, or when that value's a() and b() are both
        // non-negative.
        val parentIsScrollableGrid = scrollableViewport == null || !scrollableViewport.isInvalidBounds()

        if (parentIsScrollableGrid && node.l().d(q_2.a_5.t())) {
            val containedChildren = mutableListOf<n_2>()
            var startIndex = 0
            val children = parentNode.r()
            for (i in children.indices) {
                val current = children[i]
                if (current.l().d(q_2.a_5.t())) {
                    containedChildren.add(current)
                    // Siblings with o().k0() values 0, 1 and 2, and this node at 2, give a
                    // startIndex of 2. Equal values are not counted.
                    if (current.o().k0() < node.o().k0()) {
                        startIndex += 1
                    }
                }
            }
            if (containedChildren.isNotEmpty()) {
                val isAligned = containedChildren.isAligned()
                // With the example above, aligned siblings give (0, 1, 2, 1) and unaligned ones
                // give (2, 1, 0, 1).
                val collectionViewItemInfo = N1.g_2.h_2.b(
                    if (isAligned) 0 else startIndex,
                    1,
                    if (isAligned) startIndex else 0,
                    1,
                    false, node.l().h(q_2.a_5.t()) { false }
                )
                if (collectionViewItemInfo != null) {
                    info.t0(collectionViewItemInfo)
                }
            }
        }
    }
}

private fun b_2.isInvalidBounds(): Boolean {
    return b() < 0 || a() < 0
}

private fun c_2.collectionItemInfo(nodeWrapper: n_2) =
    N1.g_2.h_2.b(
        c(),
        d(),
        a(),
        b(),
        false,
        nodeWrapper.l().h(q_2.a_5.t()) { false }
    )

private fun rangeOf(scrollableViewportSemantics: b_2) =
    N1.g_2.g_3.b(scrollableViewportSemantics.b(), scrollableViewportSemantics.a(), false, 0)

private fun List<n_2>.isAligned() =
    when {
        // n children yield n - 1 distances, so this branch keeps reduce from running on an empty
        // list.
        size < 2 -> true
        else -> {
            // Distances between consecutive children (horizontal and vertical)
            val distances =
            zipWithNext { first, second ->
                val firstRect = first.h()
                val secondRect = second.h()
                f_2.d(
                g_2.a(
                abs(f_2.o(firstRect.g()) - f_2.o(secondRect.g())),
                abs(f_2.p(firstRect.g()) - f_2.p(secondRect.g()))
                )
                )
            }

            // Combine all distances into a single offset
            val largestOffset = distances.reduce { acc, offset
                ->
                f_2.d(
                f_2.t(
                acc.x(),
                offset.x()
                )
                )
            }

            val maxOffset = f_2.e(largestOffset.x())
            val minOffset = f_2.f(largestOffset.x())
            // The list counts as aligned only when f_2.f of the combined value is strictly below
            // its f_2.e.
            minOffset < maxOffset
        }
    }
