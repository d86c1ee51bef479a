/*
 * Builds a LookaheadScope around three nested boxes of 40, 20 and 10 dp. During the innermost
 * box's lookahead placement, the test calls findRoot on that node's lookahead delegate. The
 * suppression opens Compose-internal members such as LayoutNode, NodeCoordinator and a delegate's
 * layoutNode. The captured nodes are compared once the composition is idle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tree

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadLayoutCoordinates
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import app.tree.TreeNavigator.findRoot
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A node's lookahead pass asks for the root lookahead delegate of its LookaheadScope. */
@RunWith(RobolectricTestRunner::class)
class TreeNavigatorTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun findsTheLookaheadScopeRootFromANestedNode() {
        // These are written inside the placement block and read only after waitForIdle.
        var found: LookaheadDelegate? = null
        var scopeRoot: LayoutNode? = null
        var start: LayoutNode? = null
        rule.setContent {
            LookaheadScope {
                Box(Modifier.size(40.dp)) {
                    Box(Modifier.size(20.dp)) {
                        Box(Modifier.size(10.dp).layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // isLookingAhead is read while measuring and carried into the
                            // placement block, where the check needs it.
                            val lookingAhead = isLookingAhead
                            layout(placeable.width, placeable.height) {
                                val coordinates = coordinates
                                // Only the lookahead pass records the nodes; the main pass sees
                                // false and leaves the values alone.
                                if (lookingAhead && coordinates is LookaheadLayoutCoordinates) {
                                    start = coordinates.lookaheadDelegate.layoutNode
                                    found = coordinates.lookaheadDelegate.findRoot()
                                    // The scope's coordinates are cast so that their layout node
                                    // can be compared with the result.
                                    scopeRoot = (lookaheadScopeCoordinates as NodeCoordinator).layoutNode
                                }
                                placeable.place(0, 0)
                            }
                        })
                    }
                }
            }
        }
        rule.waitForIdle()
        assertNotNull(found)
        // The climb passes the virtual LookaheadScope node and stops at the scope's outermost content node.
        assertSame(scopeRoot, found!!.layoutNode.parent)
        // start is the 10 dp box, so its grandparent is the outer 40 dp box, and findRoot must
        // return that box's delegate.
        assertSame(start!!.parent!!.parent, found!!.layoutNode)
    }
}
