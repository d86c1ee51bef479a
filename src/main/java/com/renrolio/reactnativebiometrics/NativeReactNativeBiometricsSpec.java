/*
 * Declares the biometrics module that JavaScript calls as an abstract React Native module that is
 * also a TurboModule. Each annotated method is left for a subclass to implement, takes its inputs
 * from JavaScript and answers through the Promise passed last. The only concrete behavior here is
 * reporting the module name and forwarding change events to JavaScript.
 */
package com.renrolio.reactnativebiometrics;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeReactNativeBiometricsSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * React Native finds the module by the string that getName returns, so changing NAME breaks
   * every JavaScript call to this module.
   */
  public static final String NAME = "ReactNativeBiometrics";

  public NativeReactNativeBiometricsSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  /**
   * These methods return void, so an implementation must resolve or reject the given Promise;
   * otherwise the JavaScript call never settles.
   */
  @ReactMethod
  public abstract void simplePrompt(String promptMessage, String cancelButtonText, Promise promise);

  @ReactMethod
  public abstract void isSensorAvailable(String kCurrentUser, Promise promise);

  /**
   * invalidateOnNewBiometrics and useUserAuthentication are boxed Boolean, unlike the primitive
   * boolean in setDebugMode, so they can arrive null and need a check before unboxing.
   */
  @ReactMethod
  public abstract void createKeys(String kCurrentUser, String promptMessage, String keyAlias, Boolean invalidateOnNewBiometrics, Boolean useUserAuthentication, Promise promise);

  @ReactMethod
  public abstract void deleteKeys(String kCurrentUser, Promise promise);

  @ReactMethod
  public abstract void sha256(String kCurrentUser, String kCurrentUser1, Promise promise);

  @ReactMethod
  public abstract void verifyKeySignature(String kCurrentUser, String kCurrentUser1, String kCurrentUser2, String promptMessage, String cancelButtonText, Promise promise);

  @ReactMethod
  public abstract void validateSignature(String kCurrentUser, String kCurrentUser1, String kCurrentUser2, Promise promise);

  @ReactMethod
  public abstract void getKeyAttributes(String kCurrentUser, Promise promise);

  @ReactMethod
  public abstract void startBiometricChangeDetection(Promise promise);

  @ReactMethod
  public abstract void stopBiometricChangeDetection(Promise promise);

  @ReactMethod
  public abstract void setDebugMode(boolean enabled, Promise promise);

  @ReactMethod
  public abstract void getDiagnosticInfo(Promise promise);

  @ReactMethod
  public abstract void verifyKeySignatureWithOptions(String kCurrentUser, String kCurrentUser1, String kCurrentUser2, String promptMessage, String cancelButtonText, String signatureFormat, Boolean useBiometricAuth, String devicePasscodeFallback, Promise promise);

  @ReactMethod
  public abstract void validateKeyIntegrity(String kCurrentUser, Promise promise);

  @ReactMethod
  public abstract void getAllKeys(String kCurrentUser, Promise promise);

  /**
   * Options arrive as an untyped ReadableMap, so the implementation, not this declaration, must
   * check which keys are present and what types their values have.
   */
  @ReactMethod
  public abstract void authenticateWithOptions(ReadableMap options, Promise promise);

  @ReactMethod
  public abstract void getDefaultKeyAlias(Promise promise);

  @ReactMethod
  public abstract void configureKeyAlias(String kCurrentUser, Promise promise);

  @ReactMethod
  public abstract void runBiometricTest(Promise promise);

  @ReactMethod
  public abstract void getDeviceIntegrityStatus(Promise promise);

  @ReactMethod
  public abstract void verifyKeySignatureWithEncoding(String kCurrentUser, String kCurrentUser1, String kCurrentUser2, String promptMessage, String cancelButtonText, String signatureEncoding, Promise promise);

  /**
   * Sends an event named onBiometricChange with the given map to JavaScript through the module's
   * emitter callback; being final, subclasses can call it but cannot change what it sends.
   */
  protected final void emitOnBiometricChange(ReadableMap information) {
    mEventEmitterCallback.invoke("onBiometricChange", information);
  }
}
