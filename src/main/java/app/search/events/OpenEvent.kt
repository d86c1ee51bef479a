/*
 * Emits a React Native event named topOpen for one view, with no payload beyond an empty map.
 */
package app.search.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

class OpenEvent(
    surfaceId: Int,
    viewTag: Int
) :
    Event<OpenEvent>(surfaceId, viewTag) {

    override fun getEventData(): WritableMap = Arguments.createMap()

    override fun getEventName(): String = "topOpen"

    /**
     * The key is the same for every OpenEvent.
     */
    override fun getCoalescingKey(): Short = 0

    companion object
}
