package model

import app.cardselector.CardType

// Everything the selector screen shows; query and selection come back through the callbacks. A
// null searchPlaceholder hides the search field.
data class SelectorUiModel(
    val title: String,
    val description: String?,
    val items: List<SelectorItem>,
    val selectedItemId: String?,
    val query: String,
    val searchPlaceholder: String?,
    val noResultsText: String?,
    val buttonText: String,
    val isButtonEnabled: Boolean,
    val showRadioButton: Boolean,
)

sealed class SelectorItem {
    abstract val id: String

    data class CardItem(override val id: String, val header: String, val illustration: CardType) : SelectorItem()

    data class RowItem(
        override val id: String,
        val title: String,
        val subtitle: String? = null,
        val trailingText: String? = null,
    ) : SelectorItem()
}
