/*
 * Emits a React Native event named topSearchFocus for one view, with a fresh empty map as data;
 * every instance shares coalescing key 0.
 */
package app.search.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class SearchFocusEvent(
    surfaceId: Int,
    viewTag: Int
) : Event<SearchFocusEvent>(surfaceId, viewTag) {
    override fun getEventName() = "topSearchFocus"

    override fun getEventData(): WritableMap = Arguments.createMap()

    override fun getCoalescingKey(): Short = 0

    companion object
}
