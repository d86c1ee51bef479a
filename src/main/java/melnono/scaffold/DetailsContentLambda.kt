/*
 * Emits a fixed body into a MelnonoScaffoldScope: a full-width paragraph, then twelve list items,
 * then a second full-width paragraph, in that order. The object implements the receiver function
 * type, so it can fill any slot typed MelnonoScaffoldScope.() -> Unit, and the scope it is invoked
 * with decides how each child is modified. Each list item takes its content and trailing
 * composables from ComposableSingletons and its click from its own object, so this object holds no
 * state.
 */
package melnono.scaffold

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnono.listitem.MelnonoListItem
import ui.text.text

/** Twelve list items placed between two long paragraphs. */
internal object DetailsContentLambda :
    @Composable (MelnonoScaffoldScope) -> Unit {

    @Composable
    override fun invoke(scope: MelnonoScaffoldScope) {
        // apply makes the scope the receiver of the block, but the calls still name scope
        // explicitly, and the value apply returns is dropped.
        scope.apply {
            // An empty Modifier used as the base chain: the first paragraph adds fillMaxWidth to
            // it, and each list item passes it unchanged to itemModifier.
            val it = Modifier
            // Paragraphs go through contentModifier and list items go through itemModifier, so the
            // scope can treat the two kinds of child differently; keep that split when adding
            // children.
            text(
                text = "This is a long text to show how paddings are applied to it in relation to other components.",
                modifier = scope.contentModifier(it.fillMaxWidth()),
            )
            // Each run block wraps one call and yields Unit; the blocks run top to bottom, and
            // that order is the order of the rows.
            run {
                // Content, trailing and click all come from the first-row members, so a row is
                // changed by editing those members, not this call.
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotB,
                    onClick = EmptyCallbackA,
                    trailing = ComposableSingletons.scaffoldSlotA,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotD,
                    onClick = EmptyCallbackB,
                    trailing = ComposableSingletons.scaffoldSlotC,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotF,
                    onClick = EmptyCallbackC,
                    trailing = ComposableSingletons.scaffoldSlotE,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotI,
                    onClick = EmptyCallbackD,
                    trailing = ComposableSingletons.scaffoldSlotG,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerJ,
                    onClick = EmptyCallbackE,
                    trailing = ComposableSingletons.scaffoldSlotJ,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerM,
                    onClick = EmptyCallbackF,
                    trailing = ComposableSingletons.scaffoldSlotLowerK,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerO,
                    onClick = EmptyCallbackG,
                    trailing = ComposableSingletons.scaffoldSlotLowerN,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerQ,
                    onClick = EmptyCallbackH,
                    trailing = ComposableSingletons.scaffoldSlotLowerP,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerS,
                    onClick = EmptyCallbackI,
                    trailing = ComposableSingletons.scaffoldSlotLowerR,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerU,
                    onClick = EmptyCallbackJ,
                    trailing = ComposableSingletons.scaffoldSlotLowerT,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerX,
                    onClick = EmptyCallbackK,
                    trailing = ComposableSingletons.scaffoldSlotLowerV,
                )
            }
            // This is the last row; a row added after this block appears just above the closing
            // paragraph.
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    body = ComposableSingletons.scaffoldSlotLowerZ,
                    onClick = EmptyCallbackL,
                    trailing = ComposableSingletons.scaffoldSlotLowerY,
                )
            }
            // Starts from a fresh Modifier rather than it; both are the empty Modifier, so this
            // paragraph gets the same chain as the opening one.
            text(
                text = "This is a long text to show how paddings are applied to it in relation to other components.",
                modifier = scope.contentModifier(Modifier.fillMaxWidth()),
            )
        }
    }
}
