/*
 * Checks that the logger made with false writes no debug line to the Android log, while one made
 * with true logs the message under the given tag with an AS/ prefix. The log is read back through
 * Robolectric's ShadowLog.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullStoryLoggerTest {
  @Test
  public void debugLinesGoToFullStoryOnlyWhileEnabled() {
    new FullStoryLogger(false).d("Sync", "skipped");
    assertTrue(ShadowLog.getLogsForTag("AS/Sync").isEmpty());
    new FullStoryLogger(true).d("Sync", "done");
    assertEquals("done", ShadowLog.getLogsForTag("AS/Sync").get(0).msg);
  }
}
