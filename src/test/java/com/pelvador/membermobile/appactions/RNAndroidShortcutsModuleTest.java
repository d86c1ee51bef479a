/*
 * Tests the app's shortcuts module through its React Native methods: pushing and removing dynamic
 * shortcuts via ShortcutManager. It also covers how shortcut and voice launches are kept as
 * pending values until JavaScript reads them or listens for them. Each test gets entry 0 of
 * MemberMobilePackage's modules on a spied bridge context, with the static pending values cleared
 * first.
 */
package com.pelvador.membermobile.appactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.pelvador.membermobile.MemberMobilePackage;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RNAndroidShortcutsModuleTest {
  private MockedStatic<Arguments> arguments;
  private Application app;
  private BridgeReactContext context;
  private RNAndroidShortcutsModule module;

  @Before
  public void setUp() {
    // The static mock lives for the whole test and is closed in tearDown. Mockito refuses a second
    // static mock of Arguments on the same thread while one is open, so without the close the next
    // setUp would fail.
    arguments = mockStatic(Arguments.class);
    arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
    app = RuntimeEnvironment.getApplication();
    // A spy, so a test can stub hasActiveReactInstance and getJSModule while every other call
    // reaches the real context.
    context = spy(new BridgeReactContext(app));
    module = (RNAndroidShortcutsModule) new MemberMobilePackage().createNativeModules(context).get(0);
    // The pending values are static and outlive a test, so they are cleared here.
    RNAndroidShortcutsModule.setPendingShortcut(null);
    RNAndroidShortcutsModule.setPendingVoiceQuery(null);
  }

  @After
  public void tearDown() {
    arguments.close();
  }

  /**
   * A complete payload in which a test can blank one field to check validation; "rank" is the only
   * numeric field.
   */
  private static JavaOnlyMap payload(String id) {
    return JavaOnlyMap.of("id", id, "shortLabel", "Search", "longLabel", "Search vehicles",
        "deepLinkUri", "copartapp://home/search", "rank", 2);
  }

  private List<ShortcutInfo> dynamicShortcuts() {
    return app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
  }

  @Test
  public void pushAndRemoveDynamicShortcuts() {
    Promise pushed = mock(Promise.class);
    module.pushShortcut(payload("search"), pushed);
    // Two shortcuts are pushed so that removing one can be checked against the one left.
    module.pushShortcut(payload("watchlist"), mock(Promise.class));
    verify(pushed).resolve(true);
    // The shortcut's intent carries the deep link as its data and the id as an extra, the same
    // extra StartTest puts on MainActivity's new intent.
    ShortcutInfo info = dynamicShortcuts().get(0);
    assertEquals("search", info.getId());
    assertEquals("Search vehicles", info.getLongLabel().toString());
    assertEquals("copartapp://home/search", info.getIntent().getDataString());
    assertEquals("search", info.getIntent().getStringExtra(RNAndroidShortcutsModule.EXTRA_SHORTCUT_ID));

    module.removeShortcut("search", mock(Promise.class));
    assertEquals("watchlist", dynamicShortcuts().get(0).getId());
    Promise cleared = mock(Promise.class);
    module.removeAllShortcuts(cleared);
    verify(cleared).resolve(true);
    assertEquals(0, dynamicShortcuts().size());
  }

  @Test
  public void blankFieldRejectsWithoutPushing() {
    Promise promise = mock(Promise.class);
    JavaOnlyMap p = payload("search");
    // A field of only spaces counts as blank: the promise is rejected with "invalid_payload" and
    // no shortcut is added.
    p.putString("longLabel", "  ");
    module.pushShortcut(p, promise);
    verify(promise).reject(eq("invalid_payload"), anyString());
    assertEquals(0, dynamicShortcuts().size());
  }

  @Test
  public void launchWithoutListenerIsKeptAndReadOnce() {
    // Nothing is stubbed and no listener was added, so both launches are kept as pending values.
    module.emitShortcut("copartapp://home/search", "search");
    module.emitVoiceSearch("red pickup");
    Promise first = mock(Promise.class);
    module.getInitialShortcut(first);
    verify(first).resolve(JavaOnlyMap.of("deepLinkUri", "copartapp://home/search", "id", "search"));
    Promise second = mock(Promise.class);
    // The pending shortcut is handed out once, so the second read resolves null.
    module.getInitialShortcut(second);
    verify(second).resolve(null);
    Promise voice = mock(Promise.class);
    module.getInitialVoiceQuery(voice);
    verify(voice).resolve(JavaOnlyMap.of("query", "red pickup"));
  }

  @Test
  public void launchIsEmittedOnlyWhileJsListens() {
    RCTDeviceEventEmitter emitter = mock(RCTDeviceEventEmitter.class);
    doReturn(true).when(context).hasActiveReactInstance();
    doReturn(emitter).when(context).getJSModule(RCTDeviceEventEmitter.class);
    // With one listener added, the voice query is emitted to JavaScript and nothing is left
    // pending.
    module.addListener(RNAndroidShortcutsModule.EVENT_VOICE_SEARCH);
    module.emitVoiceSearch("sedan");
    verify(emitter).emit(RNAndroidShortcutsModule.EVENT_VOICE_SEARCH, JavaOnlyMap.of("query", "sedan"));
    assertNull(RNAndroidShortcutsModule.getPendingVoiceQuery());

    // Removing three listeners after one was added leaves none, so the next voice query is kept as
    // pending instead of emitted.
    module.removeListeners(3);
    module.emitVoiceSearch("coupe");
    assertEquals(JavaOnlyMap.of("query", "coupe"), RNAndroidShortcutsModule.getPendingVoiceQuery());
  }
}
