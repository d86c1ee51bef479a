/*
 * With tracing off under Robolectric, Trace2 reports that it is not tracing, and a begin and end
 * pair leaves ShadowTrace's current and previous sections empty.
 */
package app.trace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class Trace2Test {
  @Test
  public void theAndroidSinkTracesNothingWhileTracingIsOff() {
    assertFalse(Trace2.isTracing2());
    Trace2.beginSection("load");
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    Trace2.endSection();
    assertTrue(ShadowTrace.getPreviousSections().isEmpty());
  }
}
