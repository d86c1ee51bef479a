/*
 * Covers how notification taps and in-app broadcasts reach JavaScript as SFMCNotificationTapped
 * events, and how a cold-start notification is handed out once through a promise. setUp builds the
 * app's native modules against a spied React context whose device event emitter is a mock. It also
 * replaces the map and array factories of Arguments with Java-only versions, so payloads can be
 * read back in plain Java. Each test then drives the static bridge entry point, a broadcast or the
 * manager module, and inspects what reached the mock emitter or promise. Mockito allows only one
 * active static mock per class per thread, so tearDown must close it.
 */
package com.pelvador.membermobile.sfmc;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import android.content.Intent;
import android.net.Uri;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.pelvador.membermobile.MemberMobilePackage;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SFMCNotificationModulesTest {
  private MockedStatic<Arguments> arguments;
  private BridgeReactContext context;
  private RCTDeviceEventEmitter emitter;
  private List<NativeModule> modules;

  @Before
  public void setUp() {
    arguments = mockStatic(Arguments.class);
    arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
    arguments.when(Arguments::createArray).thenAnswer(i -> new JavaOnlyArray());
    // spy lets getJSModule be stubbed while the rest of the real context still runs, so lifecycle
    // calls such as onHostDestroy keep their normal behaviour.
    context = spy(new BridgeReactContext(RuntimeEnvironment.getApplication()));
    emitter = mock(RCTDeviceEventEmitter.class);
    doReturn(emitter).when(context).getJSModule(RCTDeviceEventEmitter.class);
    // Tests later pick modules from this list by index: 3 is invalidated to stop emission and 4 is
    // cast to SFMCNotificationManager.
    modules = new MemberMobilePackage().createNativeModules(context);
  }

  @After
  public void tearDown() {
    arguments.close();
  }

  /**
   * The URI repeats the tab parameter, and the expected queryParams hold only bids, so the first
   * value wins. The path extra differs from the URI path, which shows which source each payload
   * used.
   */
  private static Intent tap() {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("copartapp://home/lots/55?tab=bids&tab=x"))
        .putExtra("_od", "copartapp://home/lots/55").putExtra("path", "extra-path").putExtra("badge", 3);
  }

  /**
   * Returns the payload of the single tap event; verify's default of times(1) fails if the event
   * was emitted twice or not at all.
   */
  private JavaOnlyMap emitted() {
    ArgumentCaptor<Object> payload = ArgumentCaptor.forClass(Object.class);
    verify(emitter).emit(org.mockito.ArgumentMatchers.eq("SFMCNotificationTapped"), payload.capture());
    return (JavaOnlyMap) payload.getValue();
  }

  @Test
  public void tapOnRunningAppIsEmittedWithTheDeepLinkPayload() {
    SFMCNotificationBridge.handleNotificationFromActivity(tap());
    JavaOnlyMap event = emitted();
    assertEquals("copartapp://home/lots/55?tab=bids&tab=x", event.getString("url"));
    // For a running app the path comes from the URI, not from the path extra. The host is home,
    // and pathSegments splits /lots/55 into two items.
    assertEquals("/lots/55", event.getString("path"));
    assertEquals("home", event.getString("host"));
    assertEquals(JavaOnlyMap.of("tab", "bids"), event.getMap("queryParams"));
    assertEquals(JavaOnlyArray.of("lots", "55"), event.getArray("pathSegments"));
    assertEquals(3, event.getInt("badge"));
  }

  @Test
  public void tapAfterTheActivityIsDestroyedAndANewOneResumesIsEmitted() {
    // Destroying and then resuming with a null activity checks that emission is not tied to the
    // first activity instance.
    context.onHostDestroy();
    context.onHostResume(null);
    SFMCNotificationBridge.handleNotificationFromActivity(tap());
    assertEquals("/lots/55", emitted().getString("path"));
  }

  @Test
  public void inAppBroadcastIsEmittedUntilRnTearsTheModuleDown() {
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SFMCNotificationBridge.BROADCAST_ACTION)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("_m", "m-1"));
    // The broadcast is delivered on the main looper, so the queue must be drained before checking
    // the emitter.
    ShadowLooper.idleMainLooper();
    assertEquals("m-1", emitted().getString("_m"));

    // After invalidate, neither a tap nor a broadcast may emit. The verify below still expects
    // only one emit in total, the one from the first broadcast.
    modules.get(3).invalidate();
    SFMCNotificationBridge.handleNotificationFromActivity(tap());
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SFMCNotificationBridge.BROADCAST_ACTION)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    ShadowLooper.idleMainLooper();
    verify(emitter).emit(anyString(), any());
  }

  @Test
  public void coldStartPayloadIsReturnedOnce() {
    SFMCNotificationManager manager = (SFMCNotificationManager) modules.get(4);
    SFMCNotificationManager.setInitialNotification(tap());
    Promise first = mock(Promise.class);
    // The cold-start payload takes the path extra rather than the URI path and is tagged with
    // source coldStart. It is resolved through the promise, never emitted.
    manager.getInitialNotification(first);
    ArgumentCaptor<Object> payload = ArgumentCaptor.forClass(Object.class);
    verify(first).resolve(payload.capture());
    JavaOnlyMap data = (JavaOnlyMap) payload.getValue();
    assertEquals("extra-path", data.getString("path"));
    assertEquals("coldStart", data.getString("source"));
    assertEquals(JavaOnlyArray.of("lots", "55"), data.getArray("pathSegments"));

    Promise second = mock(Promise.class);
    // A second call resolves null, so the first read consumes the stored notification.
    manager.getInitialNotification(second);
    verify(second).resolve(null);
    verify(emitter, never()).emit(anyString(), any());
  }
}
