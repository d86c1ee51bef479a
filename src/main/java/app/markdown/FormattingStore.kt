package app.markdown

import app.markdown.model.InlineSpan
import app.markdown.model.InlineType

/** The editor's inline styles as offsets into its text. */
class FormattingStore {
    private val spans = mutableListOf<InlineSpan>()

    fun activeFormats(): List<InlineSpan> = spans.toList()

    /**
     * Moves spans for an edit that replaced [removed] characters at [start] with [inserted] ones: text typed
     * inside a span widens it, text typed at its start or end does not; spans left empty are dropped.
     */
    fun shiftFormatting(start: Int, removed: Int, inserted: Int) {
        val delta = inserted - removed
        val shifted = spans.mapNotNull { span ->
            val s = if (span.start >= start + removed) span.start + delta else if (span.start > start) start else span.start
            val e = if (span.end > start + removed) span.end + delta else if (span.end > start) start else span.end
            if (e > s) span.copy(start = s, end = e) else null
        }
        spans.clear()
        spans += shifted
    }

    /** Adds [span], merged with spans of its type (and link) that it overlaps or touches. */
    fun addInline(span: InlineSpan) {
        val joined = spans.filter { it.type == span.type && it.url == span.url && it.end >= span.start && it.start <= span.end }
        spans -= joined.toSet()
        spans += span.copy(start = (joined.map { it.start } + span.start).min(), end = (joined.map { it.end } + span.end).max())
    }

    /** Takes start until end out of the spans of [type], splitting a span that reaches past both sides. */
    fun removeInline(type: InlineType, start: Int, end: Int) {
        val touched = spans.filter { it.type == type && it.end > start && it.start < end }
        spans -= touched.toSet()
        for (span in touched) {
            if (span.start < start) spans += span.copy(end = start)
            if (span.end > end) spans += span.copy(start = end)
        }
    }
}
