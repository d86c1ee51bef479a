/*
 * Starts the app's Application and MainActivity under Robolectric. It checks which React Native
 * packages and modules the host serves, and how the activity passes its launch and new intents to
 * the app's modules. Results are also printed with a "[start]" prefix, so a run shows the classes
 * that were actually chosen.
 */
package com.pelvador.membermobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import com.facebook.react.BaseReactPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.s_2;
import com.pelvador.membermobile.appactions.RNAndroidShortcutsModule;
import com.pelvador.membermobile.sfmc.SFMCNotificationManager;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start as Android runs it (the README's start command runs this class): MainApplication.onCreate
 * loads React Native, its host lists PackageList's packages plus the app's own, and MainActivity comes up with
 * the s_2 delegate and hands its launch intents on. RN's native runtime (Hermes, the JS bundle) can't run on
 * the JVM: the activity shows an empty React surface, and no JavaScript runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class StartTest {
  // getPackages is protected on ReactNativeHost, so it is reached through reflection. invoke
  // dispatches to the app host's override, which returns the real package list.
  @SuppressWarnings("unchecked")
  public static List<ReactPackage> packages(ReactNativeHost host) throws Exception {
    Method m = ReactNativeHost.class.getDeclaredMethod("getPackages");
    m.setAccessible(true);
    return (List<ReactPackage>) m.invoke(host);
  }

  @Test
  public void applicationServesPackageListAndTheAppModules() throws Exception {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    System.out.println("[start] application " + app.getClass().getSuperclass().getName()
        + ", react host " + app.getReactHost().getClass().getName());
    // A bridge context is needed only for packages that must instantiate their modules to give
    // names; BaseReactPackage subclasses list their names from module info without creating
    // modules.
    BridgeReactContext context = new BridgeReactContext(app);
    List<ReactPackage> packages = packages(((ReactApplication) app).getReactNativeHost());
    List<String> appModules = new ArrayList<>();
    for (ReactPackage p : packages) {
      List<String> names = new ArrayList<>();
      if (p instanceof BaseReactPackage) {
        names.addAll(((BaseReactPackage) p).getReactModuleInfoProvider().getReactModuleInfos().keySet());
      } else {
        for (NativeModule module : p.createNativeModules(context)) names.add(module.getName());
      }
      // The names from the app's own package are kept for the final assertion; every other package
      // is only printed.
      if (p instanceof MemberMobilePackage) appModules = names;
      System.out.println("[start] package " + p.getClass().getName() + " " + names);
    }
    // 75 is the exact number of packages the host returns, with MainReactPackage first, so adding
    // or removing a React Native dependency changes this count.
    assertEquals(75, packages.size());
    assertEquals("com.facebook.react.shell.MainReactPackage", packages.get(0).getClass().getName());
    // The order matters: the assertion compares lists, and the module tests in this suite take
    // entries 0 and 1 of MemberMobilePackage's modules.
    assertEquals(List.of("RNAndroidShortcuts", "MyLaneActivityModule", "SFMCBridge", "SFMCNotificationBridge",
        "SFMCNotificationManager"), appModules);
  }

  @Test
  public void mainActivityComesUpAndHandsOnItsIntents() {
    // Arguments.createMap normally builds a map backed by native code, which can't load here. The
    // static mock returns a plain JavaOnlyMap instead, and the try block closes the mock when the
    // test ends.
    try (MockedStatic<Arguments> arguments = mockStatic(Arguments.class)) {
      arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
      // The shared module instance is static, so it is cleared before the activity starts.
      RNAndroidShortcutsModule.setSharedInstance(null);
      // This deep link with joinMyLane=1 is the launch intent; the activity is expected to record
      // it as the initial notification.
      Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("copartapp://home?joinMyLane=1&lot=123"));
      try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, push).setup()) {
        // Idling runs any work that the activity's start-up posted to the main looper before its
        // state is read.
        ShadowLooper.idleMainLooper();
        MainActivity activity = c.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("[start] activity " + activity.getLifecycle().getCurrentState()
            + ", delegate " + activity.getReactActivityDelegate().getClass().getSuperclass().getName()
            + ", content " + content.getChildAt(0).getClass().getName());
        assertTrue(activity.getReactActivityDelegate() instanceof s_2);
        assertTrue(SFMCNotificationManager.hasInitialNotification());

        // A new intent carrying a shortcut id reaches the running activity. It is expected to
        // become a pending shortcut map holding the id and the intent's data string, with no voice
        // query set.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("copartapp://home/search"))
            .putExtra(RNAndroidShortcutsModule.EXTRA_SHORTCUT_ID, "search"));
        JavaOnlyMap shortcut = (JavaOnlyMap) RNAndroidShortcutsModule.getPendingShortcut();
        assertEquals("search", shortcut.getString("id"));
        assertEquals("copartapp://home/search", shortcut.getString("deepLinkUri"));
        assertNull(RNAndroidShortcutsModule.getPendingVoiceQuery());
      }
    }
  }
}
