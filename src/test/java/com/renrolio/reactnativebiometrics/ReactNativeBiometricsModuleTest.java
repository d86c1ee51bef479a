/*
 * Drives the biometrics native module through its JS-facing methods under Robolectric, where the
 * sensor reports as unavailable, and checks which calls resolve and which reject. Setup finds the
 * module the way the React host does: it calls ReactNativeHost.getPackages by reflection and asks
 * the matching package for its modules. Arguments is mocked statically, so returned maps and
 * arrays are plain Java objects. The resolved and rejected helpers wrap each call in a mock
 * promise and verify a single outcome. Keys created by one call are looked up by alias in later
 * calls, so the order of calls within a test matters.
 */
package com.renrolio.reactnativebiometrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.CxxCallbackImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.pelvador.membermobile.ShadowHermesInstance;
import com.pelvador.membermobile.TestMainApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** JS calls the biometrics module that the library package in PackageList creates; the test plays RN's part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowHermesInstance.class,
    instrumentedPackages = {"com.facebook.react", "com.facebook.jni", "com.facebook.soloader"})
public class ReactNativeBiometricsModuleTest {
  private MockedStatic<Arguments> arguments;
  private NativeReactNativeBiometricsSpec module;

  @Before
  @SuppressWarnings("unchecked")
  public void takeTheModuleFromTheHost() throws Exception {
    arguments = mockStatic(Arguments.class);
    arguments.when(Arguments::createMap).thenAnswer(i -> new JavaOnlyMap());
    arguments.when(Arguments::createArray).thenAnswer(i -> new JavaOnlyArray());
    ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
    // getPackages is protected on ReactNativeHost, so reflection with setAccessible is used to
    // read the package list the app registers.
    Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
    getPackages.setAccessible(true);
    for (ReactPackage p : (List<ReactPackage>) getPackages.invoke(host)) {
      // If no package matches, module stays null and every test fails with a NullPointerException.
      if (p instanceof d_2) {
        List<NativeModule> modules = p.createNativeModules(new BridgeReactContext(RuntimeEnvironment.getApplication()));
        // The cast assumes the spec module is the first entry in that package's list.
        module = (NativeReactNativeBiometricsSpec) modules.get(0);
      }
    }
  }

  @After
  public void closeMocks() {
    arguments.close();
  }

  // Runs the call against a fresh mock promise and returns the value it resolved with. verify
  // fails if the call rejected instead or resolved more than once.
  private static Object resolved(Consumer<Promise> call) {
    Promise promise = mock(Promise.class);
    call.accept(promise);
    ArgumentCaptor<Object> value = ArgumentCaptor.forClass(Object.class);
    verify(promise).resolve(value.capture());
    return value.getValue();
  }

  // Passes only if the call rejected with exactly this code and some string message.
  private static void rejected(String code, Consumer<Promise> call) {
    Promise promise = mock(Promise.class);
    call.accept(promise);
    verify(promise).reject(eq(code), any(String.class));
  }

  @Test
  public void keysSignaturesHashesAndTheMissingSensor() throws Exception {
    assertEquals("ReactNativeBiometrics", module.getName());
    // With no sensor, the result map reports available as false instead of the call rejecting.
    assertFalse(((JavaOnlyMap) resolved(p -> module.isSensorAvailable(null, p))).getBoolean("available"));
    // The expected string is SHA-256 of "abc" in lowercase hex, which pins both the digest and the
    // output encoding.
    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
        resolved(p -> module.sha256("abc", "hex", p)));

    // Key creation with false as its last flag resolves without a sensor; the other test shows
    // that null or true there is refused. The encoded public key is longer than 60 characters.
    JavaOnlyMap created = (JavaOnlyMap) resolved(p -> module.createKeys(null, "Sign in", "k1", false, false, p));
    assertTrue(created.getString("publicKey").length() > 60);
    // The signature made over "pay" validates for "pay" and fails for "paid", which shows that
    // validation checks the payload.
    JavaOnlyMap signed = (JavaOnlyMap) resolved(p -> module.verifyKeySignature("k1", "pay", null, "Sign", "No", p));
    String signature = signed.getString("signature");
    assertTrue(((JavaOnlyMap) resolved(p -> module.validateSignature("k1", "pay", signature, p))).getBoolean("valid"));
    assertFalse(((JavaOnlyMap) resolved(p -> module.validateSignature("k1", "paid", signature, p)))
        .getBoolean("valid"));
    // getAllKeys returns k1 as its first entry, so a created key persists across calls within the
    // test.
    JavaOnlyMap all = (JavaOnlyMap) resolved(p -> module.getAllKeys(null, p));
    assertEquals("k1", all.getArray("keys").getMap(0).getString("alias"));

    CxxCallbackImpl emitter = mock(CxxCallbackImpl.class);
    // The module emits events through the private mEventEmitterCallback of BaseJavaModule. A mock
    // placed there captures what startBiometricChangeDetection sends.
    Field field = BaseJavaModule.class.getDeclaredField("mEventEmitterCallback");
    field.setAccessible(true);
    field.set(module, emitter);
    module.startBiometricChangeDetection(mock(Promise.class));
    ArgumentCaptor<Object[]> event = ArgumentCaptor.forClass(Object[].class);
    // The captured argument array holds the event name first and the payload map second. Here
    // available is false, which matches the sensor check.
    verify(emitter).invoke(event.capture());
    assertEquals("onBiometricChange", event.getValue()[0]);
    assertFalse(((JavaOnlyMap) event.getValue()[1]).getBoolean("available"));
  }

  @Test
  public void promptsAndAuthenticatedKeysAreRefusedWithoutASensor() {
    // Every prompt, and every key creation that needs a sensor, rejects with NOT_AVAILABLE.
    rejected(ReactNativeBiometricsModule.NOT_AVAILABLE, p -> module.simplePrompt("Sign in", "Cancel", p));
    rejected(ReactNativeBiometricsModule.NOT_AVAILABLE, p -> module.authenticateWithOptions(new JavaOnlyMap(), p));
    rejected(ReactNativeBiometricsModule.NOT_AVAILABLE, p -> module.createKeys(null, "Sign", "k", false, null, p));
    rejected(ReactNativeBiometricsModule.NOT_AVAILABLE, p -> module.createKeys(null, "Sign", "k", false, true, p));
    // Signing with an alias that was never created rejects with KEY_NOT_FOUND rather than
    // NOT_AVAILABLE.
    rejected("KEY_NOT_FOUND", p -> module.verifyKeySignature("k", "pay", null, "Sign", "No", p));

    // A key is created with a null alias; the options-based signing calls below also pass null and
    // find it.
    resolved(p -> module.createKeys(null, "Sign", null, false, false, p));
    // The same signing call rejects when its boolean option is true and resolves when it is false.
    // With the hex format, the signature comes back as lowercase hex digits.
    rejected(ReactNativeBiometricsModule.NOT_AVAILABLE,
        p -> module.verifyKeySignatureWithOptions(null, "pay", null, "Sign", "No", "hex", true, null, p));
    String hex = ((JavaOnlyMap) resolved(
        p -> module.verifyKeySignatureWithOptions(null, "pay", null, "Sign", "No", "hex", false, null, p)))
        .getString("signature");
    assertTrue(hex.matches("[0-9a-f]+"));
  }

  @Test
  public void theConfiguredAliasNamesNewKeys() {
    // An alias that is only whitespace is refused with INVALID_KEY_ALIAS.
    rejected("INVALID_KEY_ALIAS", p -> module.configureKeyAlias(" ", p));
    resolved(p -> module.configureKeyAlias("user-7", p));
    assertEquals("user-7", resolved(module::getDefaultKeyAlias));
    // Once user-7 is configured, createKeys with a null alias stores the key under user-7, as
    // getKeyAttributes then confirms.
    resolved(p -> module.createKeys(null, "Sign", null, false, false, p));
    assertTrue(((JavaOnlyMap) resolved(p -> module.getKeyAttributes("user-7", p))).getBoolean("exists"));
    // validateKeyIntegrity and deleteKeys with null act on the same configured key, so after
    // deletion it no longer exists.
    assertTrue(((JavaOnlyMap) resolved(p -> module.validateKeyIntegrity(null, p))).getBoolean("valid"));
    assertTrue(((JavaOnlyMap) resolved(p -> module.deleteKeys(null, p))).getBoolean("keysDeleted"));
    assertFalse(((JavaOnlyMap) resolved(p -> module.getKeyAttributes("user-7", p))).getBoolean("exists"));
  }
}
