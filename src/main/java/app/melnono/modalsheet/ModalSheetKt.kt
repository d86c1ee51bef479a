/*
 * Two public composables build a sheet header and hand off to one shared private composable that
 * shows or hides a ModalBottomSheet. The header is optional in modalSheet and always shown, with a
 * close button, in modalSheetDismissable. The shared code drives sheetState from the visible flag,
 * stays composed until both the flag and the state are hidden, and stacks the header, scrolling
 * content and bottom bar. Content and bottom bar get a BarSlotStateImpl whose callback hides the
 * sheet first and only then calls the dismiss callback, if one was given.
 */
package app.melnono.modalsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.header.DismissableSheetHeader
import app.header.SheetHeader
import app.headerstyle.HeaderStyle
import app.palette.Palette
import app.shape.topRoundedShape
import app.strings.LocalStrings
import app.theme.MelnonoTheme
import melnono.utils.isCompactHeight

import com.garsavex.melnono.compose.components.modalsheet.ModalBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top padding of the sheet header
 */
private val cornerRadius = 28.dp

/**
 * Zero window insets for the sheet header
 */
private val noPadding = WindowInsets(0, 0, 0, 0)

/**
 * Modal sheet without a close button.
 * A header is shown only when a header style or a title is given.
 */
@Composable
fun modalSheet(
    visible: Boolean,
    modifier: Modifier = Modifier,
    sheetState: ModalSheetState = MelnonoModalSheetDefaults.rememberBlockingState(),
    headerStyle: HeaderStyle? = null,
    title: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable BarSlotState.() -> Unit)? = null,
    content: @Composable BarSlotState.() -> Unit
) {
    // A missing header style falls back to HeaderStyle.Plain and a missing title to an empty
    // lambda. When both are null, topBar stays null and the shared code puts a sheetTop-height
    // Spacer in its place.
    val resolvedTopBar: (@Composable () -> Unit)? = if (headerStyle != null || title != null) {
        {
            // The header is moved down by cornerRadius (28 dp) and given zero window insets, so no
            // inset padding is added above it.
            SheetHeader(
                Modifier
                    .padding(horizontal = MelnonoTheme.spacing.gutter)
                    .padding(top = cornerRadius),
                headerStyle ?: HeaderStyle.Plain,
                title ?: {},
                windowInsets = noPadding
            )
        }
    } else null
    // A null onDismissRequest makes the shared code set isBlocking to true, and the bar-slot
    // callback then only hides the sheet.
    bottomSheetContent(
        visible = visible,
        onDismissRequest = null,
        sheetState = sheetState,
        topBar = resolvedTopBar,
        bottomBar = bottomBar,
        modifier = modifier,
        content = content
    )
}

/**
 * MODAL SHEET DISMISSABLE - Modal sheet with dismiss button.
 * Shows a close button in the header that hides the sheet and then calls onDismissRequest.
 */
@Composable
fun modalSheetDismissable(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalSheetState = MelnonoModalSheetDefaults.rememberState(),
    headerStyle: HeaderStyle = HeaderStyle.Closable,
    title: @Composable () -> Unit = {},
    bottomBar: (@Composable BarSlotState.() -> Unit)? = null,
    content: @Composable BarSlotState.() -> Unit
) {
    // The close button's click handler needs a scope it can use to launch the suspending hide.
    val scope = rememberCoroutineScope()
    // The close button goes through hideSheetNow, so onDismissRequest runs only after the hide
    // coroutine completes.
    val resolvedTopBar: @Composable () -> Unit = {
        DismissableSheetHeader(
            { hideSheetNow(scope, sheetState, onDismissRequest) },
            Modifier
                .padding(horizontal = MelnonoTheme.spacing.gutter)
                .padding(top = cornerRadius),
            style = headerStyle,
            title = title,
            windowInsets = noPadding,
            closeContentDescription = LocalStrings.current.vrff_close
        )
    }
    // A non-null onDismissRequest makes isBlocking false, and the sheet's own dismiss request
    // forwards to it.
    bottomSheetContent(
        visible = visible,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        topBar = resolvedTopBar,
        bottomBar = bottomBar,
        modifier = modifier,
        content = content
    )
}

/**
 * Shared implementation used for both dismissable and non-dismissable modal sheets.
 */
@Composable
private fun bottomSheetContent(
    visible: Boolean,
    onDismissRequest: (() -> Unit)?,
    sheetState: ModalSheetState,
    topBar: (@Composable () -> Unit)?,
    bottomBar: (@Composable BarSlotState.() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable BarSlotState.() -> Unit
) {
    // Keyed on visible, so every change of the flag restarts the effect: a running show or hide is
    // cancelled and the opposite call starts.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Nothing is emitted only when both are false. While the state is still visible after visible
    // turns false, for example during the hide call, the sheet stays composed.
    if (!sheetState.isVisible && !visible) {
        return
    }

    val scope = rememberCoroutineScope()
    val isCompact = isCompactHeight()
    val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)

    // isBlocking is true for modalSheet and false for modalSheetDismissable. The wrapper lambda
    // tolerates a null callback.
    ModalBottomSheet(
        shape = topRoundedShape(MelnonoTheme.radius.sheet),
        containerColor = MelnonoTheme.colors.surface,
        contentColor = MelnonoTheme.colors.onSurface,
        tonalElevation = 0.dp,
        scrimColor = Palette.scrim.copy(alpha = 0.7f),
        windowInsets = WindowInsets.statusBars,
        isBlocking = onDismissRequest == null,
        onDismissRequest = { onDismissRequest?.invoke() },
        modifier = modifier,
        sheetState = sheetState
    ) {
        if (topBar != null) {
            topBar()
        } else {
            Spacer(Modifier.height(MelnonoTheme.spacing.sheetTop))
        }
        // This section gap always separates the header, or its placeholder, from the content.
        Spacer(Modifier.height(MelnonoTheme.spacing.section))
        // weight(1f, fill = false) lets the column be as short as its content but no taller than
        // the space left. Longer content scrolls instead of pushing a pinned bottom bar off the
        // sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content and an inline bottom bar share this one remembered instance, bound to the
            // scrolling column's scope.
            val contentState = remember {
                BarSlotStateImpl({ hideSheetAndNotify(scope, sheetState, currentOnDismissRequest.value) }, this)
            }
            content(contentState)
            Spacer(Modifier.height(MelnonoTheme.spacing.section))
            // With isCompact set the bottom bar scrolls with the content, otherwise it stays below it
            if (bottomBar != null && isCompact) {
                bottomBar(contentState, bottomBar)
            }
        }
        // In the non-compact case the bar sits after the scrolling column and stays in view. It
        // gets its own BarSlotStateImpl bound to the sheet's scope.
        if (bottomBar != null && !isCompact) {
            val barState = remember {
                BarSlotStateImpl({ hideSheetAndNotify(scope, sheetState, currentOnDismissRequest.value) }, this)
            }
            bottomBar(barState, bottomBar)
        }
    }
}

/**
 * Hides the modal sheet then calls [onDismiss].
 */
private fun hideSheetNow(
    scope: CoroutineScope,
    sheetState: ModalSheetState,
    onDismiss: () -> Unit
) {
    // invokeOnCompletion fires whether hide finishes or is cancelled, so onDismiss always follows
    // the hide attempt.
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
}

/**
 * Hides the modal sheet then calls [onDismiss] if there is one.
 */
private fun hideSheetAndNotify(
    scope: CoroutineScope,
    sheetState: ModalSheetState,
    onDismiss: (() -> Unit)?
) {
    // This is the nullable variant used by bar slots for both sheet kinds. For modalSheet it only
    // hides.
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss?.invoke() }
}

/**
 * Renders the bottom bar slot with spacing above and below it.
 */
@Composable
private fun bottomBar(
    state: BarSlotState,
    content: @Composable BarSlotState.() -> Unit
) {
    // barTop spacing goes above the bar and gutter spacing below it, in both the inline and the
    // pinned placement.
    Spacer(Modifier.height(MelnonoTheme.spacing.barTop))
    state.content()
    Spacer(Modifier.height(MelnonoTheme.spacing.gutter))
}
