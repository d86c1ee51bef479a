/*
 * Carries a link press from a native view to React Native's event system; getEventData gives
 * JavaScript a map whose only entry is the url.
 */
package events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/** topLinkPress for one view, with the pressed link's url. */
class LinkPressEvent(surfaceId: Int, viewId: Int, private val url: String) :
    Event<LinkPressEvent>(surfaceId, viewId) {
    override fun getEventName(): String = "topLinkPress"

    override fun getEventData(): WritableMap = Arguments.createMap().apply { putString("url", url) }
}
