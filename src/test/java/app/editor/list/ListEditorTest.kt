/*
 * Exercises ListEditor against a BlockStore over three lines that start at offsets 0, 4 and 8,
 * checking the result codes and the start, type and level of each stored block. The range
 * arguments pick lines by offset, and the last argument of applyListStyle is a step added to the
 * level.
 */
package app.editor.list

import android.text.SpannableStringBuilder
import app.editor.list.ListEditor.ListEditResult
import app.markdown.BlockStore
import app.markdown.model.BlockType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListEditorTest {
    private val store = BlockStore()
    private val editor = ListEditor(store)
    private val text = SpannableStringBuilder("one\ntwo\nthree")

    private fun levels() = store.blocks().map { Triple(it.start, it.type, it.level) }

    @Test
    fun listsAreStartedNestedReadAndLeft() {
        // The range 0..5 reaches into two, so both the first and second lines become level-0
        // items.
        assertEquals(ListEditResult.STARTED_LIST, editor.applyListStyle(text, 0, 0, 5, 1))
        assertEquals(listOf(Triple(0, BlockType.UNORDERED_LIST_ITEM, 0), Triple(4, BlockType.UNORDERED_LIST_ITEM, 0)), levels())

        // A +1 step with the cursor inside two indents only that line.
        assertEquals(ListEditResult.CHANGED, editor.applyListStyle(text, 5, 5, 5, 1))
        assertEquals(1, editor.getListLevel(text, 6))
        assertEquals(true to 1, editor.checkListType(text, 6, BlockType.UNORDERED_LIST_ITEM))
        assertEquals(false to 0, editor.checkListType(text, 6, BlockType.ORDERED_LIST_ITEM))

        // Lines keep their own level when the list type changes.
        assertEquals(false, editor.toggleBlockType(text, BlockType.ORDERED_LIST_ITEM, 0, 0, 5))
        assertEquals(listOf(Triple(0, BlockType.ORDERED_LIST_ITEM, 0), Triple(4, BlockType.ORDERED_LIST_ITEM, 1)), levels())

        // Outdenting a top-level item leaves the list.
        assertEquals(ListEditResult.EXITED_LIST, editor.applyListStyle(text, 1, 1, 1, -1))
        assertEquals(listOf(Triple(4, BlockType.ORDERED_LIST_ITEM, 1)), levels())
    }

    @Test
    fun levelsClampAndNothingHappensOutsideALists() {
        editor.toggleBlockType(text, BlockType.UNORDERED_LIST_ITEM, 0, 0, 0)
        // A +9 step is clamped, so the line ends at level 5.
        editor.applyListStyle(text, 0, 0, 0, 9)
        assertEquals(5, editor.getListLevel(text, 2))
        // Offset 9 lies in three, which has no block, so a step there changes nothing.
        assertEquals(ListEditResult.NO_OP, editor.applyListStyle(text, 9, 9, 9, -1))
        editor.applyBlockType(text, BlockType.HEADING_2, 2, 8, 8)
        // A heading line is a block but not a list: no list level, and no list starts there.
        assertEquals(0, editor.getListLevel(text, 9))
        assertEquals(ListEditResult.NO_OP, editor.applyListStyle(text, 9, 9, 9, 1))
    }

    @Test
    fun applyingTheSameBlockTypeAgainClearsIt() {
        // The first call sets level-1 headings on both lines and returns false; the same call
        // again removes them and returns true.
        assertEquals(false, editor.applyBlockType(text, BlockType.HEADING_1, 1, 0, 5))
        assertEquals(listOf(Triple(0, BlockType.HEADING_1, 1), Triple(4, BlockType.HEADING_1, 1)), levels())
        assertEquals(true, editor.applyBlockType(text, BlockType.HEADING_1, 1, 0, 5))
        assertEquals(emptyList<Any>(), levels())
    }
}
