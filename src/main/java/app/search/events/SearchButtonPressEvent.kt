/*
 * Emits topSearchButtonPress for one view and carries the given text to the JavaScript side under
 * the key "text".
 */
package app.search.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class SearchButtonPressEvent(
    surfaceId: Int,
    viewTag: Int,
    private val text: String
) : Event<SearchButtonPressEvent>(surfaceId, viewTag) {
    override fun getEventName(): String = "topSearchButtonPress"

    override fun getCoalescingKey(): Short = 0

    /**
     * A new map is built on each call, and an empty string is passed through unchanged.
     */
    override fun getEventData(): WritableMap {
        return Arguments.createMap().apply {
            putString("text", text)
        }
    }

    companion object
}
