/*
 * Tells React Native whether a dimming view receives touches: it takes them while its
 * blockGestures flag is set and lets them pass through otherwise.
 */
package ui.dimming

import com.facebook.react.uimanager.PointerEvents
import com.facebook.react.uimanager.ReactPointerEventsView
import com.swmansion.rnscreens.gamma.modals.dimmingview.DimmingView

class DimmingPointerEvents(private val dimmingView: DimmingView) : ReactPointerEventsView {
    override val pointerEvents: PointerEvents get() {
        if (dimmingView.blockGestures) {
            return PointerEvents.AUTO
        } else {
            return PointerEvents.NONE
        }
    }

}
