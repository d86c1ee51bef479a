package events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/** topCodeBlockPress for one view, with the pressed block's text under "url". */
class CodeBlockPressEvent(surfaceId: Int, viewId: Int, private val url: String) :
    Event<CodeBlockPressEvent>(surfaceId, viewId) {
    override fun getEventName(): String = "topCodeBlockPress"

    override fun getEventData(): WritableMap = Arguments.createMap().apply { putString("url", url) }
}
