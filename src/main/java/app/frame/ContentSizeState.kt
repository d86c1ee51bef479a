/*
 * Keeps the last frame size and content offset sent to a React Native StateWrapper, and pushes a
 * new state map only when some value moves by at least 0.1. Callers assign stateNode and then call
 * updateFrameAndOffset with any subset of the four values, passing the scale each time. Values
 * left out keep what was stored before, and the frame size keys are left out of the map when
 * sendFrameSize is false.
 */
package app.frame

import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.StateWrapper

import kotlin.math.abs

import units.scaleValue

internal class ContentSizeState(
    private val sendFrameSize: Boolean = true,
) {
  var stateNode: StateWrapper? = null

  private var frameWidth: Float = 0f
  private var frameHeight: Float = 0f
  private var contentOffsetX: Float = 0f
  private var contentOffsetY: Float = 0f

  fun updateFrameAndOffset(
      scale: Float,
      frameWidth: Int? = null,
      frameHeight: Int? = null,
      contentOffsetX: Int? = null,
      contentOffsetY: Int? = null
  ) {
    // Each given Int goes through scaleValue with scale, and a null argument falls back to the
    // stored value, so a call that only passes contentOffsetY keeps the previous frame size.
    val newFrameWidth = frameWidth?.let { scaleValue(it, scale) } ?: this.frameWidth
    val newFrameHeight = frameHeight?.let { scaleValue(it, scale) } ?: this.frameHeight
    val newContentOffsetX = contentOffsetX?.let { scaleValue(it, scale) } ?: this.contentOffsetX
    val newContentOffsetY = contentOffsetY?.let { scaleValue(it, scale) } ?: this.contentOffsetY

    // Do not trigger a state update if nothing has changed
    if (abs(this.frameWidth - newFrameWidth) <
        0.1f &&
        abs(this.frameHeight - newFrameHeight) < 0.1f &&
        abs(this.contentOffsetX - newContentOffsetX) < 0.1f &&
        abs(this.contentOffsetY - newContentOffsetY) < 0.1f) {
      // For example, a width going from 10.0 to 10.05 with nothing else changed returns here, and
      // the stored values also stay as they were.
      return
    }

    // The stored values change only after the threshold check, so the next call compares against
    // the values sent in this map.
    this.frameWidth = newFrameWidth
    this.frameHeight = newFrameHeight
    this.contentOffsetX = newContentOffsetX
    this.contentOffsetY = newContentOffsetY

    val stateMap =
        WritableNativeMap().apply {
          if (sendFrameSize) {
            putDouble("frameWidth", newFrameWidth.toDouble())
            putDouble("frameHeight", newFrameHeight.toDouble())
          }
          putDouble("contentOffsetX", newContentOffsetX.toDouble())
          putDouble("contentOffsetY", newContentOffsetY.toDouble())
        }
    // When stateNode is still null, the values above are stored but no map is sent, and a later
    // call with the same values returns early.
    stateNode?.updateState(stateMap)
  }
}
