/*
 * Checks the pointer-events mapping for the dimming view. It is NONE while gestures are not
 * blocked and AUTO once setBlockGestures(true) is called. Screens report BOX_NONE, so touches pass
 * through to their children.
 */
package ui.dimming;

import static org.junit.Assert.assertEquals;

import com.facebook.react.uimanager.PointerEvents;
import com.swmansion.rnscreens.ScreenPointerEvents;
import com.swmansion.rnscreens.gamma.modals.dimmingview.DimmingView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DimmingPointerEventsTest {
  @Test
  public void dimmingTakesTouchesOnlyWhileBlockingAndScreensPassThemOn() {
    DimmingView view = new DimmingView(RuntimeEnvironment.getApplication());
    // Built before the flag changes, yet it reports the new value, so the view is read on each
    // getPointerEvents call.
    DimmingPointerEvents events = new DimmingPointerEvents(view);
    assertEquals(PointerEvents.NONE, events.getPointerEvents());
    view.setBlockGestures(true);
    assertEquals(PointerEvents.AUTO, events.getPointerEvents());
    assertEquals(PointerEvents.BOX_NONE, new ScreenPointerEvents().getPointerEvents());
  }
}
