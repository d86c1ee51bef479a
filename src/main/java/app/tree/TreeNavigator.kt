/*
 * Starting at the layout node, climbs while parent?.lookaheadRoot is non-null, stepping to the parent
 * when that lookahead root is virtual and to the parent's lookahead root otherwise, then returns the
 * outer coordinator's lookahead delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.tree

import androidx.compose.ui.node.LookaheadDelegate

object TreeNavigator {
    @JvmStatic
    fun LookaheadDelegate.findRoot(): LookaheadDelegate {
        var elem = this.layoutNode

        // Walk up for as long as the parent has a root of its own
        while (elem.parent?.lookaheadRoot != null) {
            val parent = elem.parent?.lookaheadRoot!!
            if (parent.isVirtualLookaheadRoot) {
                elem = elem.parent!!
            } else {
                elem = elem.parent!!.lookaheadRoot!!
            }
        }
        return elem.outerCoordinator.lookaheadDelegate!!
    }
}
