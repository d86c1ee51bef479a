/*
 * Hosts a classic TextView inside Compose so spanned text with clickable links can be shown. The
 * factory creates the view, lets the caller configure it and then sets link movement and focus.
 * The update block reapplies size, padding, line height, color, alignment, typeface and text on
 * each recomposition. When links are active, a key listener turns d-pad and tab presses into the
 * caller's up and down callbacks.
 */
package ui.text

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.TextViewCompat
import callback.ComposeFactory

@Composable
fun styledText(
    text: CharSequence,
    textSize: Float,
    lineHeight: Float,
    typeface: Typeface?,
    color: Color,
    modifier: Modifier = Modifier,
    gravity: Int = Gravity.START,
    textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    linkMovement: Boolean = false,
    onDown: ComposeFactory? = null,
    onUp: ComposeFactory? = null,
    onCreate: ((TextView) -> Unit)? = null
) {
    AndroidView(
        factory = remember(onCreate, linkMovement, onDown, onUp) {
            { context: Context -> TextView(context).apply {
                onCreate?.invoke(this)
                // Runs after onCreate, so these link and focus settings override anything the
                // caller set there.
                applyLinkHandling(linkMovement, onDown, onUp)
            } }
        },
        modifier = modifier,
        update = { view ->
            view.applyTextStyle(
                textSize = textSize,
                lineHeight = lineHeight,
                typeface = typeface,
                color = color,
                gravity = gravity,
                textAlignment = textAlignment,
                text = text
            )
            view.applyLinkHandling(linkMovement, onDown, onUp)
        }
    )
}

/**
 * Applies every style value plus the text, so a recomposition that changes any one of them leaves
 * the view fully in sync.
 */
private fun TextView.applyTextStyle(
    textSize: Float,
    lineHeight: Float,
    typeface: Typeface?,
    color: Color,
    gravity: Int,
    textAlignment: Int,
    text: CharSequence
) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    applyTextPadding(
        textSize = textSize,
        lineHeight = lineHeight
    )
    // TextViewCompat derives line spacing from the paint's current font metrics, so this step
    // follows setTextSize.
    applyLineHeight(lineHeight)
    setTextColor(color.toArgb())
    // Keeps text wrapping to the view width instead of running on in one line.
    setHorizontallyScrolling(false)
    // Without font padding, vertical space comes only from the line height and the explicit
    // padding above.
    setIncludeFontPadding(false)
    setGravity(gravity)
    setTextAlignment(textAlignment)
    setTypeface(typeface)
    setText(text)
}

private fun TextView.applyLinkHandling(linkMovement: Boolean, onDown: ComposeFactory?, onUp: ComposeFactory?) {
    if (linkMovement) {
        movementMethod = LinkMovementMethod.getInstance()
        linksClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        setOnKeyListener(createKeyListener(onDown, onUp))
    } else {
        // Cleared explicitly so that a caller's onCreate cannot leave link navigation active on
        // text without links.
        movementMethod = null
        linksClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
    }
}

private fun createKeyListener(onDown: ComposeFactory?, onUp: ComposeFactory?): View.OnKeyListener {
    // Note the order: onUp goes to the up parameter and onDown goes to down.
    return View.OnKeyListener { view, keyCode, event -> handleKeyEvent(onUp, onDown, view, keyCode, event) }
}

// D-pad up and shift+tab move focus backwards, d-pad down and tab move it forwards.
private fun handleKeyEvent(up: ComposeFactory?, down: ComposeFactory?, view: View, keyCode: Int, event: KeyEvent): Boolean {
    // Only key-down is handled, so each press fires a callback once; key-up events pass on to the
    // view.
    if (event.action != KeyEvent.ACTION_DOWN) {
        return false
    }

    when (keyCode) {
        KeyEvent.KEYCODE_DPAD_UP -> {
            up?.invoke()
            // Returning true consumes the key even when the callback is null, so link movement
            // never handles these keys.
            return true
        }

        KeyEvent.KEYCODE_DPAD_DOWN -> {
            down?.invoke()
            return true
        }

        KeyEvent.KEYCODE_TAB -> {
            if (event.isShiftPressed) {
                up?.invoke()
            } else {
                down?.invoke()
            }
            return true
        }

        else -> return false
    }
}

/**
 * Converts sp to pixels with the display's scaled density and truncates the result; for example,
 * 20 sp at a factor of 2 gives 40 px.
 */
private fun TextView.applyLineHeight(lineHeight: Float) {
    val lineHeightPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        lineHeight,
        context.resources.displayMetrics
    ).toInt()
    TextViewCompat.setLineHeight(this, lineHeightPx)
}

// Splits the space between line height and text size evenly above and below the text.
private fun TextView.applyTextPadding(textSize: Float, lineHeight: Float) {
    // Example: text size 14 and line height 20 give 3 sp, which is 6 px at a factor of 2 and,
    // after truncation, 7 px at a factor of 2.625.
    val linePadding = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        (lineHeight - textSize) / 2f,
        context.resources.displayMetrics
    ).toInt()
    // Only top and bottom change; left and right padding are kept as they are.
    setPadding(paddingLeft, linePadding, paddingRight, linePadding)
}
