/*
 * Turns touches on a TextView's text into taps and long presses on mention, image, code-block and
 * spoiler spans. ACTION_DOWN records the start point and picks at most one target, in the order
 * mention, image, code block, and schedules a long press for a mention. Moving past touch slop, or
 * a cancel, drops the target. ACTION_UP first gives a spoiler the chance to handle the tap, then
 * fires a click only if the same span is still under the finger. All state belongs to the
 * instance, and each ACTION_DOWN overwrites whatever the previous gesture left behind.
 */
package richtext

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

import kotlin.math.abs

import text.markup.CodeBlockSpan
import text.markup.ImageSpan
import text.markup.MentionSpan
import text.markup.SpoilerSpan

import spoiler.SpoilerView

class SpanMovementMethod : ArrowKeyMovementMethod() {
    /**
     * Used only to post and remove the delayed long-press runnable.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * True from a down that found a target until the up, a cancel, or a move beyond slop; the
     * touch helpers read it to decide whether the parent may intercept.
     */
    var pressActive = false
        private set
    /**
     * Decided once at ACTION_DOWN and kept for the whole gesture; when it is false, every event
     * returns false before reaching ArrowKeyMovementMethod.
     */
    private var consumeTouch = true
    private var pressedClickable: MentionSpan? = null
    private var pressedImageSpan: ImageSpan? = null
    private var pressedCodeBlockSpan: CodeBlockSpan? = null
    /**
     * Holds the posted runnable so it can be removed; it is null when no long press is pending.
     */
    private var pendingLongPress: Runnable? = null

    private fun cancelLongPress() {
        pendingLongPress?.let { mainHandler.removeCallbacks(it) }
        pendingLongPress = null
    }

    /**
     * Converts the event into layout coordinates by subtracting total padding and adding scroll.
     * For example, with event.x 50, totalPaddingLeft 16 and scrollX 0, x becomes 34. It returns
     * null above or below the text, or left or right of the line's extent, so a tap in the empty
     * space after a short line does not map to that line's last character.
     */
    private fun findTouchOffset(
        widget: TextView,
        event: MotionEvent,
    ): Int? {
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val y = event.y - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return null

        if (y < 0 ||
            y > layout.height
        ) {
            return null
        }

        val line = layout.getLineForVertical(y.toInt())

        if (x < layout.getLineLeft(line) ||
            x > layout.getLineRight(line)
        ) {
            return null
        }

        return layout.getOffsetForHorizontal(line, x)
    }

    /**
     * Returns the view itself or its nearest CodeBlockView ancestor, or null if there is none.
     */
    private fun findCodeBlockView(view: View): CodeBlockView? {
        if (view is CodeBlockView) {
            return view
        }

        var parent = view.parent
        while (parent != null && parent !is CodeBlockView) {
            parent = parent.parent
        }

        return parent as? CodeBlockView
    }


    /**
     * Collects every spoiler linked to initial through overlap, including spans that only touch,
     * since the checks use >= and <=. Passes repeat because a span added later can bridge to one
     * skipped earlier. Example: with initial at 10..15 and spans at 0..5 and 5..10, the first pass
     * adds 5..10 and widens the range to start at 5; the second pass then adds 0..5.
     */
    private fun collectSpoilerSpans(
        spannable: Spannable,
        initial: SpoilerSpan,
    ): List<SpoilerSpan> {
        val allSpans = spannable.getSpans(0, spannable.length, SpoilerSpan::class.java)

        if (allSpans.size <= 1) {
            return listOf(initial)
        }

        val collected = mutableSetOf(initial)

        var changed = true
        var minStart = spannable.getSpanStart(initial)
        var maxEnd = spannable.getSpanEnd(initial)

        while (changed) {
            changed = false
            for (span in allSpans) {
                if (span in collected) continue

                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)

                if (end >= minStart && start <= maxEnd) {
                    collected += span
                    if (start < minStart) minStart = start
                    if (end > maxEnd) maxEnd = end
                    changed = true
                }
            }
        }

        // Sorted by start so the reveals are requested in text order.
        return collected.sortedBy { spannable.getSpanStart(it) }
    }

    /**
     * Only the vertical position matters here: any touch on a line, including padding beside the
     * text, matches the first CodeBlockSpan that overlaps that line.
     */
    private fun findCodeBlockSpan(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): CodeBlockSpan? {
        val layout = widget.layout ?: return null
        val y = event.y - widget.totalPaddingTop + widget.scrollY

        if (y < 0 || y > layout.height) return null

        val line = layout.getLineForVertical(y.toInt())
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        return buffer.getSpans(lineStart, lineEnd, CodeBlockSpan::class.java).firstOrNull()
    }

    private fun findImageSpan(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): ImageSpan? {
        val offset = findTouchOffset(widget, event) ?: return null
        return buffer.getSpans(offset, offset, ImageSpan::class.java).firstOrNull()
    }

    private fun findMentionSpan(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): MentionSpan? {
        val offset = findTouchOffset(widget, event) ?: return null
        return buffer.getSpans(offset, offset, MentionSpan::class.java).firstOrNull()
    }

    /**
     * Only a spoiler under the finger that is neither revealed nor revealing counts. The widget
     * must be a SpoilerView that has an overlay drawer; otherwise the method returns false and the
     * tap goes on to the other targets.
     */
    private fun handleSpoilerTap(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        val offset = findTouchOffset(widget, event) ?: return false
        val target = buffer
            .getSpans(offset, offset, SpoilerSpan::class.java)
            .firstOrNull { !it.isRevealed() && !it.isRevealing() }
            ?: return false

        val spoilerView = widget as? SpoilerView ?: return false
        val spoilerOverlayDrawer = spoilerView.spoilerOverlayDrawer ?: return false

        // The callbacks share this counter, so the widget is redrawn after the last one runs.
        val pendingCount = intArrayOf(0)
        val spansToRemove = collectSpoilerSpans(buffer, target)

        pendingCount[0] = spansToRemove.size

        for (spoiler in spansToRemove) {
            spoilerOverlayDrawer.reveal(spoiler) {
                pendingCount[0]--

                if (pendingCount[0] <= 0) {
                    widget.invalidate()
                }
            }
        }

        // Redraws right away, before any reveal callback has run.
        widget.invalidate()

        return true
    }


    /**
     * Returns the view itself or its nearest ImagePressHost ancestor, or null if there is none.
     */
    private fun findImageView(view: View): ImagePressHost? {
        if (view is ImagePressHost) {
            return view
        }

        var parent = view.parent

        while (parent != null && parent !is ImagePressHost) {
            parent = parent.parent
        }

        return parent as? ImagePressHost
    }

    /**
     * Replaces any earlier pending long press. After the system long-press timeout, it calls
     * span.onLongClick, and if that returns true it also calls the widget's cancelLongPress.
     */
    private fun schedulePendingLongPress(
        widget: TextView,
        span: MentionSpan,
    ) {
        cancelLongPress()

        val runnable = Runnable {
            if (span.onLongClick(widget)) {
                widget.cancelLongPress()
                pressedClickable = null
            }
            pendingLongPress = null
        }

        mainHandler.postDelayed(runnable, ViewConfiguration.getLongPressTimeout().toLong())
        pendingLongPress = runnable
    }

    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                pressedClickable = findMentionSpan(widget, buffer, event)
                // An image is considered only when no mention was hit and the host has
                // imagePressEnabled.
                pressedImageSpan = if (pressedClickable == null) {
                    findImageView(widget)?.takeIf { it.imagePressEnabled }?.let {
                        findImageSpan(widget, buffer, event)
                    }
                } else {
                    null
                }
                // A code block is considered only when there is no mention or image target and the
                // widget has no active selection.
                pressedCodeBlockSpan = if (pressedClickable == null && pressedImageSpan == null && widget.hasSelection() == false) {
                    findCodeBlockView(widget)?.takeIf { it.codeBlockPressEnabled }?.let {
                        findCodeBlockSpan(widget, buffer, event)
                    }
                } else {
                    null
                }
                pressActive = pressedClickable != null || pressedImageSpan != null || pressedCodeBlockSpan != null
                // True when the touch lands on text or on a code-block line; otherwise the whole
                // gesture returns false at the end.
                consumeTouch =
                    findTouchOffset(widget, event) != null ||
                    pressedCodeBlockSpan != null

                pressedClickable?.let { span ->
                    schedulePendingLongPress(widget, span)
                }
            }

            // A move beyond scaledTouchSlop on either axis, measured from the down point, abandons
            // the press. For example, with slop 8, a 10 px horizontal move clears it. consumeTouch
            // stays as it was.
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(widget.context).scaledTouchSlop

                if (
                    abs(event.x - touchDownX) > slop ||
                    abs(event.y - touchDownY) > slop
                ) {
                    cancelLongPress()
                    pressActive = false
                    pressedClickable = null
                    pressedImageSpan = null
                    pressedCodeBlockSpan = null
                }
            }

            // State is cleared before any dispatch, so returning from any branch leaves no press
            // behind.
            MotionEvent.ACTION_UP -> {
                cancelLongPress()
                val clickedSpan = pressedClickable
                val imageSpan = pressedImageSpan
                val codeBlockSpan = pressedCodeBlockSpan

                pressActive = false
                pressedClickable = null
                pressedImageSpan = null
                pressedCodeBlockSpan = null

                if (handleSpoilerTap(widget, buffer, event)) {
                    return true
                }

                // The identity check fires only if the finger is lifted over the same span object
                // it went down on.
                if (clickedSpan != null && findMentionSpan(widget, buffer, event) === clickedSpan) {
                    clickedSpan.onClick(widget)
                    return true
                } else if (imageSpan != null && findImageSpan(widget, buffer, event) === imageSpan) {
                    findImageView(widget)?.onImagePress(imageSpan.url(), imageSpan.altText())
                    return true
                } else if (codeBlockSpan != null && findCodeBlockSpan(widget, buffer, event) === codeBlockSpan) {
                    findCodeBlockView(widget)?.onCodeBlockPress(codeBlockSpan.code(), codeBlockSpan.language())
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                cancelLongPress()
                pressActive = false
                pressedClickable = null
                pressedImageSpan = null
                pressedCodeBlockSpan = null
            }
        }

        if (!consumeTouch) {
            return false
        }

        // Hands the event to ArrowKeyMovementMethod. This includes downs and moves that found a
        // target, and ups that fired nothing; an up that fired a click returns true without
        // calling it.
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Returns a new instance on every call, so widgets created this way do not share press
         * state.
         */
        fun create() = SpanMovementMethod()
    }
}
