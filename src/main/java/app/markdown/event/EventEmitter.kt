package app.markdown.event

/** Tells the editor's listener when an edit starts and ends and when the formats at the cursor changed. */
class EventEmitter(private val listener: Listener) {
    interface Listener {
        fun onEditStart()
        fun onFormatChanged()
        fun onEditEnd()
    }

    fun notifyStart() = listener.onEditStart()

    fun notifyFormatChanged() = listener.onFormatChanged()

    fun notifyEnd() = listener.onEditEnd()
}
