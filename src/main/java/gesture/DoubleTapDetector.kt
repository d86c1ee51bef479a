/*
 * Detects double taps by running a platform GestureDetector whose callback writes to the
 * detector's lastX, lastY and tapCount fields. The detector is built after the constructor
 * properties, so it can use the context.
 */
package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

class DoubleTapDetector(
    private val context: Context,
    private val doubleTapSlop: Int = ViewConfiguration.get(context).scaledTouchSlop * 2,
    private val maxDistance: Int = 0,
    private val listener: DoubleTapListener
) {

    private var lastX = 0f
    private var lastY = 0f
    private var tapCount = 0
    private var enabled = true
    private var active = true

    constructor(context: Context, listener: DoubleTapListener) : this(context, maxDistance = 0, listener = listener)

    companion object

    private var gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            lastX = e.x
            lastY = e.y
            // Each double tap sets the count to 1 rather than adding to it.
            tapCount = 1
            return true
        }
    })


    interface DoubleTapListener {


    }

}
