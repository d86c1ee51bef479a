/*
 * Checks that the scroll helpers turn Compose semantics nodes into accessibility collection data.
 * A selectable group laid out as a column reads as rows, and one laid out as a row reads as
 * columns. An explicit collectionInfo is returned as declared, a group counts as scrollable, and a
 * plain container does not. Each check renders a tree through the shared host, fetches an unmerged
 * node by test tag, and lets a helper fill a fresh AccessibilityNodeInfoCompat.
 */
package semantics.scroll

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.strings.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.unit.dp

class SemanticsScrollHelperTest : ScreenTest() {
    @Composable
    private fun radios() = listOf("a", "b", "c").forEach { Box(Modifier.size(10.dp).selectable(selected = it == "b", onClick = {}).testTag(it)) }

    /**
     * Fetches the tagged node, passes it with a newly obtained info object to the given populate
     * function, and returns that info, so each call starts from empty collection data.
     */
    private fun info(tag: String, populate: (androidx.compose.ui.semantics.SemanticsNode, AccessibilityNodeInfoCompat) -> Unit) =
        AccessibilityNodeInfoCompat.obtain().also { populate(compose.onNodeWithTagUnmerged(tag), it) }

    /**
     * Searches the unmerged tree so the tagged node itself is returned with its own semantics, not
     * a merged view.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onNodeWithTagUnmerged(tag: String) =
        onNode(androidx.compose.ui.test.hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNode()

    @Test
    fun aColumnOfRadiosIsOneColumnOfRowsAndARowIsOneRowOfColumns() {
        host.show {
            Column {
                Column(Modifier.selectableGroup().testTag("column")) { radios() }
                Row(Modifier.selectableGroup().testTag("row")) { radios() }
                Column(Modifier.semantics { collectionInfo = CollectionInfo(5, 2) }.testTag("declared")) {}
                Column(Modifier.testTag("plain")) {}
            }
        }
        // Three radios stacked in a column give three rows by one column.
        val column = info("column", ::populateScrollInfo).collectionInfo
        assertEquals(listOf(3, 1), listOf(column.rowCount, column.columnCount))
        val row = info("row", ::populateScrollInfo).collectionInfo
        assertEquals(listOf(1, 3), listOf(row.rowCount, row.columnCount))
        // The declared CollectionInfo(5, 2) comes back as given, even though this Column has no
        // children.
        val declared = info("declared", ::populateScrollInfo).collectionInfo
        assertEquals(listOf(5, 2), listOf(declared.rowCount, declared.columnCount))
        // Without selectableGroup or collectionInfo, the container is not reported as scrollable.
        assertFalse(compose.onNodeWithTagUnmerged("plain").isScrollable())
        assertTrue(compose.onNodeWithTagUnmerged("column").isScrollable())
    }

    @Test
    fun anItemGetsItsPlaceAmongTheMarkedSiblings() {
        host.show { Column(Modifier.selectableGroup()) { radios() } }
        val item = compose.onNodeWithTagUnmerged("b")
        val info = info("b", ::populateCollectionInfo).collectionItemInfo
        // "b" is the second of three in a column, so it sits at row 1, column 0, and spans one row
        // and one column.
        assertEquals(listOf(1, 1, 0, 1), listOf(info.rowIndex, info.rowSpan, info.columnIndex, info.columnSpan))
        assertTrue(info.isSelected)
        // The parent of "b" is the selectable group, which counts as scrollable.
        assertTrue(item.parent!!.isScrollable())
    }
}
