/*
 * Drives EditHandler as an EditText would, through a fake EditorHost that records selection,
 * queued posts and update events, and checks the resulting text, list blocks and inline formats.
 * Each key is inserted into the shared SpannableStringBuilder first, then handed to handleEdit,
 * then the posted actions run, so deferred work lands before the next key. The BlockStore and
 * FormattingStore are read directly for the asserted state.
 */
package app.editor.list

import android.text.Editable
import android.text.SpannableStringBuilder
import app.markdown.BlockStore
import app.markdown.FormattingStore
import app.markdown.MarkdownFormatter
import app.markdown.detect.DetectorPipeline
import app.markdown.event.EventEmitter
import app.markdown.model.BlockType
import app.markdown.model.InlineSpan
import app.markdown.model.InlineType
import app.text.span.BulletMarginSpan
import app.text.style.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditHandlerTest {
    private val text = SpannableStringBuilder()
    /**
     * Actions the handler posts wait here until type runs them after each key, standing in for the
     * view's message queue.
     */
    private val posted = mutableListOf<() -> Unit>()
    private val events = mutableListOf<String>()
    private var selection = 0
    private val blocks = BlockStore()
    private val formats = FormattingStore()
    private val host = object : EditorHost {
        override fun editable(): Editable = text
        override fun post(action: () -> Unit) { posted += action }
        override fun setSelection(position: Int) { selection = position }
        override fun state() = EditorState(true)
        override fun consumeFlag(next: Boolean) = false
        override fun beginUpdate() { events += "begin" }
        override fun syncState() {}
        override fun isFocused() = true
        override fun finishUpdate() { events += "finish" }
    }
    private val listener = object : EventEmitter.Listener {
        override fun onEditStart() { events += "start" }
        override fun onFormatChanged() { events += "format" }
        override fun onEditEnd() { events += "end" }
    }
    private val detected = mutableListOf<String>()
    private val handler = EditHandler(
        formats, blocks, MarkdownFormatter(TextStyle(emptyMap())),
        DetectorPipeline(listOf { _, snapshot, _, _ -> detected += snapshot }), EventEmitter(listener), host,
    )

    /** Types [typed] at the cursor key by key, as an EditText changes its text, handing each edit over. */
    private fun type(typed: String, added: List<InlineType> = emptyList()) = typed.forEach { key ->
        val before = text.toString()
        val start = selection
        text.insert(start, key.toString())
        selection = start + 1
        // The edit is reported only after the text already holds the new character, with the
        // earlier text passed alongside.
        handler.handleEdit(EditContext(start, 0, 1, start, start, added, emptyList(), before))
        posted.forEach { it() }
        posted.clear()
    }

    private fun assertEdited(expected: String, vararg lines: Triple<Int, BlockType, Int>) {
        assertEquals(expected, text.toString())
        assertEquals(lines.toList(), blocks.blocks().map { Triple(it.start, it.type, it.level) })
    }

    @Test
    fun typedMarkerStartsAListThatNewLinesContinueAndAnEmptyItemEnds() {
        // The typed marker is consumed: the text stays empty and the line becomes an unordered
        // item at level 0.
        type("- ")
        assertEdited("", Triple(0, BlockType.UNORDERED_LIST_ITEM, 0))
        type("a\n")
        type("b", listOf(InlineType.BOLD))
        assertEdited("a\nb", Triple(0, BlockType.UNORDERED_LIST_ITEM, 0), Triple(2, BlockType.UNORDERED_LIST_ITEM, 0))
        // The bold passed with b covers just that character, offsets 2 to 3, since a and the line
        // break come first.
        assertEquals(listOf(InlineSpan(InlineType.BOLD, 2, 3)), formats.activeFormats())
        assertEquals(2, text.getSpans(0, text.length, BulletMarginSpan::class.java).size)
        assertEquals("a\nb", detected.last())
        // For the last key the host's begin comes before the listener's start, and finish before
        // end, with the format change in between.
        assertEquals(listOf("begin", "start", "format", "finish", "end"), events.takeLast(5))

        // The first break opens an empty item at offset 4; the second, typed on that empty item,
        // is dropped and ends the list, so no block starts at 4 and the cursor stays after the
        // kept break.
        type("\n\n")
        assertEdited("a\nb\n", Triple(0, BlockType.UNORDERED_LIST_ITEM, 0), Triple(2, BlockType.UNORDERED_LIST_ITEM, 0))
        assertEquals(4, selection)
    }

    @Test
    fun endingAnEmptyItemBeforeBoldTextKeepsTheBoldOnItsText() {
        type("- a\n")
        type("b", listOf(InlineType.BOLD))
        selection = 1
        // With the cursor after a, the first break opens an empty item before b and the second
        // ends it; only one break stays, so the bold moves by one, from 2..3 to 3..4.
        type("\n\n")
        assertEquals("a\n\nb", text.toString())
        assertEquals(listOf(InlineSpan(InlineType.BOLD, 3, 4)), formats.activeFormats())
    }

    @Test
    fun indentedNumberMarkerGivesANestedOrderedItemAndJoinedLinesLoseTheirBlock() {
        // The two leading spaces make the ordered item level 1, and the marker is consumed,
        // leaving only x and the break.
        type("x\n  1. ")
        assertEdited("x\n", Triple(2, BlockType.ORDERED_LIST_ITEM, 1))
        type("y")
        // Backspace over the line break joins "y" onto "x": its block no longer starts a line.
        val before = text.toString()
        text.delete(1, 2)
        handler.handleEdit(EditContext(1, 1, 0, 1, 2, emptyList(), emptyList(), before))
        assertEdited("xy")
    }
}
