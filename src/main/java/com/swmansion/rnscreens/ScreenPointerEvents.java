/*
 * Always reports BOX_NONE, so the view itself is never a touch target while its children can still
 * receive touches.
 */
package com.swmansion.rnscreens;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;

public final class ScreenPointerEvents implements ReactPointerEventsView {
  private final PointerEvents pointerEvents = PointerEvents.BOX_NONE;

  @Override
  public PointerEvents getPointerEvents() {
    return this.pointerEvents;
  }
}
