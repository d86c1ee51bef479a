/*
 * Checks that ContentSizeState divides pixel values by the given density and writes them into a
 * new WritableNativeMap sent to its StateWrapper, only for updates that change something.
 * mockConstruction swaps each WritableNativeMap built inside the try block for a mock, so the test
 * can count the maps and verify the values put in them.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.StateWrapper;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A Fabric view reports its frame and scroll offset to its StateWrapper in dp, only when a value moved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class ContentSizeStateTest {
  @Test
  public void sendsScaledValuesOnlyWhenTheyMove() {
    try (MockedConstruction<WritableNativeMap> maps = mockConstruction(WritableNativeMap.class)) {
      StateWrapper wrapper = mock(StateWrapper.class);
      ContentSizeState state = new ContentSizeState(true);
      state.setStateNode(wrapper);
      // At density 2, width 200 and height 100 become 100 and 50, and offset 30 becomes 15.
      state.updateFrameAndOffset(2f, 200, 100, 0, 30);
      WritableNativeMap sent = maps.constructed().get(0);
      verify(wrapper).updateState(sent);
      verify(sent).putDouble("frameWidth", 100.0);
      verify(sent).putDouble("frameHeight", 50.0);
      verify(sent).putDouble("contentOffsetY", 15.0);

      // Null arguments leave the stored values as they were, so this call repeats the last frame
      // and offset and builds no second map.
      state.updateFrameAndOffset(2f, 200, null, null, 30);
      assertEquals(1, maps.constructed().size());
      state.updateFrameAndOffset(2f, null, null, null, 40);
      // Only the offset moved, to 40, yet the new map still carries the kept width of 100
      // alongside the offset as 20.
      WritableNativeMap moved = maps.constructed().get(1);
      verify(moved).putDouble("frameWidth", 100.0);
      verify(moved).putDouble("contentOffsetY", 20.0);
    }
  }

  @Test
  public void leavesTheFrameOutWhenNotSendingIt() {
    try (MockedConstruction<WritableNativeMap> maps = mockConstruction(WritableNativeMap.class)) {
      StateWrapper wrapper = mock(StateWrapper.class);
      // Built with false, the state leaves frameWidth out of its map while still sending the
      // offset.
      ContentSizeState state = new ContentSizeState(false);
      state.setStateNode(wrapper);
      state.updateFrameAndOffset(1f, 10, 10, 5, 0);
      WritableNativeMap sent = maps.constructed().get(0);
      verify(sent, never()).putDouble(org.mockito.ArgumentMatchers.eq("frameWidth"),
          org.mockito.ArgumentMatchers.anyDouble());
      verify(sent).putDouble("contentOffsetX", 5.0);
    }
  }
}
