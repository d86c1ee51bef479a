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
    @Composable MelnonoScaffoldScope.() -> Unit {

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
                    content = ComposableSingletons.firstItemContent,
                    onClick = FirstItemClick,
                    trailing = ComposableSingletons.firstItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.secondItemContent,
                    onClick = SecondItemClick,
                    trailing = ComposableSingletons.secondItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.thirdItemContent,
                    onClick = ThirdItemClick,
                    trailing = ComposableSingletons.thirdItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.fourthItemContent,
                    onClick = FourthItemClick,
                    trailing = ComposableSingletons.fourthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.fifthItemContent,
                    onClick = FifthItemClick,
                    trailing = ComposableSingletons.fifthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.sixthItemContent,
                    onClick = SixthItemClick,
                    trailing = ComposableSingletons.sixthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.seventhItemContent,
                    onClick = SeventhItemClick,
                    trailing = ComposableSingletons.seventhItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.eighthItemContent,
                    onClick = EighthItemClick,
                    trailing = ComposableSingletons.eighthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.ninthItemContent,
                    onClick = NinthItemClick,
                    trailing = ComposableSingletons.ninthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.tenthItemContent,
                    onClick = TenthItemClick,
                    trailing = ComposableSingletons.tenthItemTrailing,
                )
            }
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.eleventhItemContent,
                    onClick = EleventhItemClick,
                    trailing = ComposableSingletons.eleventhItemTrailing,
                )
            }
            // This is the last row; a row added after this block appears just above the closing
            // paragraph.
            run {
                MelnonoListItem(
                    modifier = scope.itemModifier(it),
                    content = ComposableSingletons.twelfthItemContent,
                    onClick = TwelfthItemClick,
                    trailing = ComposableSingletons.twelfthItemTrailing,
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
