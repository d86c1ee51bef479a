package events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/** topImagePress for one view, with the pressed image's url and alt text. */
class ImagePressEvent(surfaceId: Int, viewId: Int, private val url: String, private val altText: String) :
    Event<ImagePressEvent>(surfaceId, viewId) {
    override fun getEventName(): String = "topImagePress"

    override fun getEventData(): WritableMap = Arguments.createMap().apply {
        putString("url", url)
        putString("altText", altText)
    }
}
