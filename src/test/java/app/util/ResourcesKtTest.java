/*
 * Checks isRtl on the application's Resources: it is false under Robolectric's default
 * configuration and true when the test's qualifiers ask for an Arabic locale with right-to-left
 * layout (ldrtl).
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ResourcesKtTest {
  @Test
  public void leftToRightByDefault() {
    assertFalse(ResourcesKtKt.isRtl(RuntimeEnvironment.getApplication().getResources()));
  }

  @Test
  @Config(qualifiers = "ar-ldrtl")
  public void rightToLeftForAnRtlLayout() {
    assertTrue(ResourcesKtKt.isRtl(RuntimeEnvironment.getApplication().getResources()));
  }
}
