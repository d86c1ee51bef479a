/*
 * Drives MelnonoSelectorTemplate with a model held in Compose state, so each callback's copy of
 * the model is drawn on the next recomposition. A query change narrows the original item list by a
 * case-insensitive title match, a pick stores the id and enables the button, and the confirm
 * handler reads the selection from the current model. Every callback also appends a word to the
 * shared events list, which the tests compare as a whole.
 */
package melnono.selector

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.cardselector.CardType
import app.strings.ScreenTest
import model.SelectorItem
import model.SelectorUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MelnonoSelectorTemplateTest : ScreenTest() {

    /**
     * Brazil shows a subtitle and Portugal a trailing text, so both optional row parts appear on
     * screen.
     */
    private val countries = listOf(
        SelectorItem.RowItem("br", "Brazil", subtitle = "Brasil"),
        SelectorItem.RowItem("pt", "Portugal", trailingText = "PT"),
    )
    /**
     * Starts with nothing selected, an empty query and the button disabled. Search is shown
     * because a placeholder is set.
     */
    private val model = SelectorUiModel(
        "Choose your country", "Where was your document issued?", countries, selectedItemId = null, query = "",
        searchPlaceholder = "Search", noResultsText = "No country found", buttonText = "Confirm",
        isButtonEnabled = false, showRadioButton = false,
    )

    // Holds the model the way the SDK flow does: every callback gives the screen a new model.
    private fun show(initial: SelectorUiModel) {
        // State-backed, so assigning a new model in a callback makes the template recompose with
        // it.
        var current by mutableStateOf(initial)
        host.show {
            // onQueryChanged filters initial.items, not current.items, so a wider query after a
            // narrower one brings rows back. onButtonClick reads current.selectedItemId at click
            // time, so picking pt and confirming sends confirm pt.
            MelnonoSelectorTemplate(
                current,
                onCloseClick = { events += "close" },
                onQueryChanged = { query ->
                    events += "query $query"
                    current = current.copy(query = query, items = initial.items.filter { it.matches(query) })
                },
                onItemSelected = { id ->
                    events += "picked $id"
                    current = current.copy(selectedItemId = id, isButtonEnabled = true)
                },
                onButtonClick = { events += "confirm ${current.selectedItemId}" },
            )
        }
    }

    /**
     * Casts every item to RowItem. Only the search tests call it, and their lists hold rows only.
     */
    private fun SelectorItem.matches(query: String) =
        (this as SelectorItem.RowItem).title.contains(query, ignoreCase = true)

    @Test
    fun searchPickAndConfirmReachTheCallbacks() {
        show(model)
        compose.onNodeWithText("Choose your country").assertExists()
        compose.onNodeWithText("Where was your document issued?").assertExists()
        compose.onNodeWithText("Brasil").assertExists()
        compose.onNodeWithText("PT").assertExists()
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        // Port matches Portugal but not Brazil, so one row is left after this.
        compose.onNode(hasSetTextAction()).performTextInput("Port")
        compose.onNodeWithText("Brazil").assertDoesNotExist()
        compose.onNodeWithText("Portugal").performClick()
        compose.onNodeWithText("Confirm").performClick()
        compose.onNodeWithContentDescription("Exit verification").performClick()
        compose.runOnIdle { assertEquals(listOf("query Port", "picked pt", "confirm pt", "close"), events) }
    }

    @Test
    fun aQueryThatMatchesNothingShowsTheNoResultsText() {
        show(model)
        compose.onNodeWithText("No country found").assertDoesNotExist()
        // Xyz matches neither title, and the empty list brings up the no-results text.
        compose.onNode(hasSetTextAction()).performTextInput("Xyz")
        compose.onNodeWithText("No country found").assertExists()
        compose.onNodeWithText("Portugal").assertDoesNotExist()
        // with no items left the close button still leads on to the search field
        host.move(FocusDirection.Previous)
        assertTrue(host.closeFocused())
        host.move(FocusDirection.Next)
        compose.onNode(hasSetTextAction()).assertIsFocused()
    }

    @Test
    fun cardsAndRadioRowsShowTheSelection() {
        val documents = listOf(SelectorItem.CardItem("passport", "Passport", CardType.Passport), SelectorItem.RowItem("other", "Other document"))
        // With no search placeholder there is no search field. Radio buttons are on, and the
        // passport card starts selected.
        show(model.copy(items = documents, searchPlaceholder = null, showRadioButton = true, selectedItemId = "passport"))
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
        compose.onNodeWithText("Passport").assertIsSelected()
        compose.onNodeWithText("Other document").performClick()
        // Only the pick is recorded; building the screen sends no query or confirm event.
        compose.runOnIdle { assertEquals(listOf("picked other"), events) }
    }
}
