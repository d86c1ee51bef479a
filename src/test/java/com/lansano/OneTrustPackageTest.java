/*
 * Boots the test application under Robolectric and pulls the app's React Native package list
 * through reflection. It then checks that the OneTrust package in that list builds exactly one
 * native module, named "OneTrust", and no view managers.
 */
package com.lansano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's React Native host lists OneTrustPackage, which gives RN the OneTrust module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class OneTrustPackageTest {
  @Test
  @SuppressWarnings("unchecked")
  public void hostPackageCreatesTheOneTrustModule() throws Exception {
    ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
    // getPackages is protected on ReactNativeHost, so it is looked up there and made accessible;
    // invoke then dispatches to the app's own host subclass.
    Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
    getPackages.setAccessible(true);
    OneTrustPackage oneTrust = null;
    for (ReactPackage p : (List<ReactPackage>) getPackages.invoke(app.getReactNativeHost())) {
      // Keeps the last OneTrustPackage in the list; if the list holds none, oneTrust stays null
      // and createNativeModules throws a NullPointerException rather than failing an assertion.
      if (p instanceof OneTrustPackage) oneTrust = (OneTrustPackage) p;
    }
    // A bridge context built on the Robolectric application is what both create calls receive.
    BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
    List<NativeModule> modules = oneTrust.createNativeModules(context);
    assertEquals(1, modules.size());
    assertEquals("OneTrust", modules.get(0).getName());
    assertTrue(oneTrust.createViewManagers(context).isEmpty());
  }
}
