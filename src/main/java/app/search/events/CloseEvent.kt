/*
 * Emits a React Native event named topClose for one view, with an empty map as data and a fixed
 * coalescing key of 0.
 */
package app.search.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class CloseEvent(
    surfaceId: Int,
    viewTag: Int
) : Event<CloseEvent>(surfaceId, viewTag) {
    override fun getEventName() = "topClose"

    override fun getEventData(): WritableMap = Arguments.createMap()

    /**
     * The key is a constant, so every CloseEvent shares it.
     */
    override fun getCoalescingKey(): Short = 0

    companion object
}
