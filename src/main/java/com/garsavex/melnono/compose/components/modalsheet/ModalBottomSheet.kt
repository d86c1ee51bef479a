/*
 * The design system's bottom sheet, on material3's ModalBottomSheet. A blocking sheet opens fully
 * and is not closed by the back key; whether an outside tap or a swipe may hide it is the state's
 * shouldShow answer for Hidden.
 */
package com.garsavex.melnono.compose.components.modalsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.melnono.modalsheet.ModalSheetState
import app.melnono.modalsheet.SheetValue

/**
 * Builds the sheet state in two layers: an app-level ModalSheetState holding shouldShow, and a
 * material3 sheet state whose value changes are checked through it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberModalSheetState(isBlocking: Boolean, shouldShow: ((SheetValue) -> Boolean)? = null): ModalSheetState {
    // remember has no keys, so the first shouldShow is kept for the whole composition and a later
    // different lambda is ignored.
    val state = remember { ModalSheetState(shouldShow) }
    // Material3 values are mapped to the app's SheetValue by constant name, so valueOf throws
    // IllegalArgumentException if a name has no match. With isBlocking true, the partially
    // expanded stop is skipped.
    state.sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = isBlocking,
        confirmValueChange = { value -> state.confirm(SheetValue.valueOf(value.name)) },
    )
    return state
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    scrimColor: Color,
    windowInsets: WindowInsets,
    isBlocking: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalSheetState,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Reads the material3 state that rememberModalSheetState stored, so the ModalSheetState passed
    // in should come from that function. dragHandle null shows no handle, and the given insets are
    // used as they are.
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState.sheetState,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = null,
        contentWindowInsets = { windowInsets },
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = !isBlocking),
        content = content,
    )
}
