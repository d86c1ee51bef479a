/*
 * Exercises the React Native bridge module that initializes the Marketing Cloud SDK and stores a
 * buyer number. Each save or clear must land both in the app's default shared preferences and in
 * the SDK identity's profile id. The module is taken from the app's native package by position and
 * initialized first. The SDK instance is fetched only after initialization has resolved.
 */
package com.pelvador.membermobile.sfmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.content.SharedPreferences;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.Promise;
import com.pelvador.membermobile.MemberMobilePackage;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class SFMCBridgeModuleTest {
  @Test
  public void initializeThenSaveAndClearTheBuyerNumber() {
    BridgeReactContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
    // Index 2 of the package's module list must be the bridge module; reordering
    // createNativeModules breaks this cast.
    SFMCBridgeModule module = (SFMCBridgeModule) new MemberMobilePackage().createNativeModules(context).get(2);
    Promise initialized = mock(Promise.class);
    module.initializeSFMC(initialized);
    verify(initialized).resolve(true);
    AtomicReference<SFMCSdk> sdk = new AtomicReference<>();
    SFMCSdk.requestSdk(sdk::set);
    // Mode 0 is Context.MODE_PRIVATE; the assertions below expect the module to write to this
    // file.
    SharedPreferences prefs = context.getSharedPreferences("com.pelvador.membermobile_preferences", 0);

    module.saveBuyerNumber("4711", mock(Promise.class));
    assertEquals("4711", prefs.getString("buyerNumber", null));
    assertEquals("4711", sdk.get().getIdentity().getProfileId());

    // An empty number still overwrites the stored preference but leaves the profile id at 4711, so
    // a blank value reaches the preferences only.
    module.saveBuyerNumber("", mock(Promise.class));
    assertEquals("", prefs.getString("buyerNumber", null));
    assertEquals("4711", sdk.get().getIdentity().getProfileId());

    Promise cleared = mock(Promise.class);
    // Clearing removes the key instead of storing an empty value, and it resets the profile id to
    // an empty string.
    module.clearBuyerNumber(cleared);
    verify(cleared).resolve(true);
    assertFalse(prefs.contains("buyerNumber"));
    assertEquals("", sdk.get().getIdentity().getProfileId());
  }
}
