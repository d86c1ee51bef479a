/*
 * Emits a React Native event named topFinishTransitioning for one view, with an empty map as data.
 */
package app.search.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class FinishTransitioningEvent(
    surfaceId: Int,
    viewTag: Int
) :
    Event<FinishTransitioningEvent>(surfaceId, viewTag) {

    override fun getEventData(): WritableMap {
        return Arguments.createMap()
    }

    override fun getEventName(): String {
        return "topFinishTransitioning"
    }

    /**
     * The key is always 0, so every FinishTransitioningEvent shares it.
     */
    override fun getCoalescingKey(): Short {
        return 0
    }

    companion object
}
