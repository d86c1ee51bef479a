/*
 * Builds a selector screen entirely from a SelectorUiModel: a close header, an optional search
 * field, card or row items and a confirm button in the scaffold's button area. The composable
 * holds no state of its own. Query and selection come in through the model, and user actions go
 * out through the callbacks, so the caller must supply an updated model for any change to show.
 * Four FocusRequesters are attached to the header, search field, first item and button. Each
 * element's focusProperties point previous and next at other requesters, chosen by whether a placeholder
 * exists, whether items exist and whether the button is enabled.
 */
package melnono.selector

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import app.cardselector.MelnonoCardSelector
import app.header.closeHeader
import compose.textfield.melnonoTextFieldWithIcons
import melnono.listitem.MelnonoListItem
import melnono.scaffold.MelnonoContentWithSlots
import melnono.scaffold.MelnonoScaffold
import icons.IconType
import model.SelectorItem
import model.SelectorUiModel
import radio.RadioButton
import app.theme.MelnonoTheme as HelyxTheme
import ui.button.MelnonoButtonColumn
import ui.button.primaryButton
import ui.text.text

/**
 * Generic Selector template.
 *
 * Shows a close header, an optional search field, the card or row items of the model
 * and a primary confirm button, with explicit focus links between them.
 *
 * @param uiModel The UI model describing all selector content and state.
 * @param onCloseClick Called when the close button is pressed.
 * @param onQueryChanged Called with the new query string when the user types in the search bar.
 * @param onItemSelected Called with the selected item's id.
 * @param onButtonClick Called when the confirm button is pressed.
 */
@Composable
fun MelnonoSelectorTemplate(
    uiModel: SelectorUiModel,
    onCloseClick: () -> Unit,
    onQueryChanged: (String) -> Unit = {},
    onItemSelected: (String) -> Unit,
    onButtonClick: () -> Unit
) {
    // FocusRequesters linked to each other through focusProperties below.
    val closeReq = remember { FocusRequester() }
    // remember keeps the same requester instances across recompositions, so the focusProperties
    // lambdas always reference the requesters that are actually attached to the elements.
    val firstItemReq = remember { FocusRequester() }
    val searchReq = remember { FocusRequester() }
    val buttonReq = remember { FocusRequester() }

    MelnonoScaffold(
        topBar = {
            // Close links back to the button (previous) and on to the search field, first item or button (next).
            closeHeader(
                onCloseClick = onCloseClick,
                modifier = Modifier
                    .focusRequester(closeReq)
                    .focusProperties {
                        previous = buttonReq
                        // The target is chosen in order. With a placeholder it is searchReq.
                        // Without a placeholder but with items it is firstItemReq. Otherwise it is
                        // buttonReq, and isButtonEnabled is not consulted here.
                        next =
                            if (uiModel.searchPlaceholder != null) searchReq
                            else if (uiModel.items.isNotEmpty()) firstItemReq
                            else buttonReq
                    }
            )
        },
        bottomBar = {
            MelnonoButtonColumn {
                // Button links on to the close header (next).
                primaryButton(
                    onClick = onButtonClick,
                    text = uiModel.buttonText,
                    modifier = Modifier
                        .focusRequester(buttonReq)
                        .focusProperties { next = closeReq },
                    enabled = uiModel.isButtonEnabled
                )
            }
        },
        centerContent = false
    ) {
        MelnonoContentWithSlots(
            title = uiModel.title,
            description = uiModel.description
        ) {
            // The no-results text is shown on the search field when a non-blank query matched nothing.
            val showNoResults = uiModel.items.isEmpty() && uiModel.noResultsText != null && !uiModel.query.isBlank()
            // Search field is shown only when the model provides a placeholder.
            if (uiModel.searchPlaceholder != null) {
                // The base field modifier is built once, and focus links are appended only when
                // the list is non-empty. Otherwise the field keeps this modifier plus searchReq
                // and the test tag.
                val fieldModifier = contentModifier(Modifier.fillMaxWidth())
                // error and errorText both follow showNoResults. For example, with an empty list,
                // noResultsText set and query "abc", the error is shown, but with query "  "
                // isBlank is true and it is not.
                melnonoTextFieldWithIcons(
                    value = uiModel.query,
                    onValueChange = onQueryChanged,
                    label = uiModel.searchPlaceholder,
                    modifier = (
                        if (uiModel.items.isNotEmpty()) {
                            // The focus links are attached only in this branch, that is, only while
                            // the item list is non-empty.
                            fieldModifier
                                .focusRequester(searchReq)
                                .focusProperties {
                                    // Back to the close header; on to the first item, the button or the header.
                                    previous = closeReq
                                    // Inside this branch the list is non-empty, so the first
                                    // condition holds and firstItemReq is chosen.
                                    next =
                                        if (uiModel.items.isNotEmpty()) firstItemReq
                                        else if (uiModel.isButtonEnabled) buttonReq
                                        else closeReq
                                }
                        } else {
                            fieldModifier
                                .focusRequester(searchReq)
                        }
                    ).testTag("melnono_selector_search_field"),
                    isError = showNoResults,
                    leadingIcon = IconType.Search,
                    helperText = if (showNoResults) uiModel.noResultsText else null
                )
                // This spacer is emitted only together with the search field, separating it from
                // the first item.
                Spacer(modifier = Modifier.height(HelyxTheme.spacings.sectionSpacing))
            }

            // Items render in model order. Selection is by id equality with selectedItemId, so
            // every item sharing that id is drawn as selected.
            uiModel.items.forEachIndexed { index, item ->
                // First item links back to the search field or close header; last item on to the button or header.
                var itemModifier: Modifier = if (index == 0) {
                    Modifier
                        .focusRequester(firstItemReq)
                        .focusProperties {
                            // The first item links previous to the search field when a placeholder
                            // exists, matching the header's choice of search field over first
                            // item.
                            previous = (if (uiModel.searchPlaceholder != null) searchReq else closeReq)
                        }
                } else {
                    Modifier
                }
                // With a single item, index 0 is also lastIndex. That item gets both the requester
                // and previous link from above and the next link here, chained onto one modifier.
                if (index == uiModel.items.lastIndex) {
                    itemModifier = itemModifier.focusProperties {
                        // For example, with the button disabled, next on the last item wraps round to
                        // the close header instead of the button.
                        next = if (uiModel.isButtonEnabled) buttonReq else closeReq
                    }
                }
                // Cards go through contentModifier with a spacer after each, and rows go through itemModifier
                // with no spacer.
                when (item) {
                    is SelectorItem.CardItem -> {
                        MelnonoCardSelector(
                            text = item.header,
                            illustration = item.illustration,
                            selected = item.id == uiModel.selectedItemId,
                            onClick = { onItemSelected(item.id) },
                            modifier = contentModifier(Modifier.fillMaxWidth()).then(itemModifier)
                        )
                        // The spacer follows every card, including the last one.
                        Spacer(modifier = Modifier.height(HelyxTheme.spacings.itemSpacing))
                    }
                    is SelectorItem.RowItem -> {
                        // showRadioButton comes from the model, so it applies to every row alike.
                        SelectorListItem(
                            item = item,
                            selected = item.id == uiModel.selectedItemId,
                            showRadio = uiModel.showRadioButton,
                            onClick = { onItemSelected(item.id) },
                            modifier = itemModifier(Modifier.then(itemModifier))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one row item: the title is always the leading slot, and the subtitle fills the body only
 * when non-null.
 */
@Composable
private fun SelectorListItem(
    item: SelectorItem.RowItem,
    selected: Boolean,
    showRadio: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When showRadio is true, the radio has a null onClick, so taps go through the list item's
    // onClick and any trailing text is dropped.
    MelnonoListItem(
        leading = { text(item.title) },
        onClick = onClick,
        modifier = modifier,
        body = item.subtitle?.let { subtitle -> { text(subtitle) } } ?: {},
        trailing = if (showRadio) {
            { RadioButton(selected = selected, onClick = null) }
        } else {
            // Without a radio, trailing holds the trailing text if present, and are null otherwise.
            item.trailingText?.let { trail -> { text(trail) } }
        }
    )
}
