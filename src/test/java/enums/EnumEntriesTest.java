/*
 * Checks that enums from several libraries expose their constants through getEntries, values and
 * valueOf. AudioEvent must have 23 entries ending in RECORDER_ERROR, and ToggleState must list
 * UNKNOWN, ENABLED and DISABLED in that order.
 */
package enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.salesforce.marketingcloud.toggles.ToggleState;
import com.swmansion.audioapi.system.AudioEvent;
import com.th3rdwave.safeareacontext.InsetType;
import com.th3rdwave.safeareacontext.ShadowMode;
import java.util.List;
import org.junit.Test;

public class EnumEntriesTest {
  @Test
  public void javaEnumsListTheirEntries() {
    assertEquals(23, AudioEvent.getEntries().size());
    // assertSame shows that getEntries returns one shared list rather than a new list on each
    // call.
    assertSame(AudioEvent.getEntries(), AudioEvent.getEntries());
    assertEquals(AudioEvent.RECORDER_ERROR, AudioEvent.getEntries().get(22));
    assertEquals(List.of(ToggleState.UNKNOWN, ToggleState.ENABLED, ToggleState.DISABLED), ToggleState.getEntries());
    assertEquals(InsetType.MARGIN, InsetType.valueOf("MARGIN"));
    assertEquals(3, ShadowMode.values().length);
  }
}
