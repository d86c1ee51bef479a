// Stand-in for the biometrics library's module that implements NativeReactNativeBiometricsSpec (created by the
// library's package d_2): the library can't be had here and the biometric sensor is a device. It does what a
// JVM can: SHA-256, the key alias, EC P-256 key pairs made, used for signing and checked with java.security
// (kept in memory in place of the Android keystore), and it answers that no biometric sensor is available:
// prompts are refused, and so are keys that would need user authentication and signing that asks for it.
// Reading of the spec's unnamed parameters: key methods take the key alias first (null: the configured alias),
// then the payload; a signature encoding "hex" gives hex, anything else Base64. Events go through the spec's
// emitOnBiometricChange.
package com.renrolio.reactnativebiometrics;

import android.os.Build;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactNativeBiometricsModule extends NativeReactNativeBiometricsSpec {
  static final String NOT_AVAILABLE = "BIOMETRY_NOT_AVAILABLE";
  static final String NO_SENSOR = "No biometric sensor is available";

  /**
   * Keys live only in this instance's map, so a new module instance or a restarted process starts
   * with none, whereas entries in the Android keystore persist across app restarts.
   */
  private final Map<String, KeyPair> keys = new LinkedHashMap<>();
  private String keyAlias = "biometric_key";
  private boolean debugMode;
  private boolean detecting;

  public ReactNativeBiometricsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  private String alias(String given) {
    return given == null ? keyAlias : given;
  }

  private static KeyPair newKeyPair() throws GeneralSecurityException {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
    generator.initialize(new ECGenParameterSpec("secp256r1"));
    return generator.generateKeyPair();
  }

  private static byte[] sign(KeyPair pair, String payload) throws GeneralSecurityException {
    Signature signature = Signature.getInstance("SHA256withECDSA");
    signature.initSign(pair.getPrivate());
    signature.update(payload.getBytes(StandardCharsets.UTF_8));
    return signature.sign();
  }

  private static boolean verify(KeyPair pair, String payload, byte[] signed) throws GeneralSecurityException {
    Signature signature = Signature.getInstance("SHA256withECDSA");
    signature.initVerify(pair.getPublic());
    signature.update(payload.getBytes(StandardCharsets.UTF_8));
    return signature.verify(signed);
  }

  private static boolean signsAndVerifies(KeyPair pair) {
    try {
      return verify(pair, "test", sign(pair, "test"));
    } catch (GeneralSecurityException e) {
      return false;
    }
  }

  private static String encode(byte[] bytes, String encoding) {
    if (!"hex".equalsIgnoreCase(encoding)) {
      return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
    StringBuilder hex = new StringBuilder();
    for (byte b : bytes) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  private static String publicKey(KeyPair pair) {
    return encode(pair.getPublic().getEncoded(), "base64");
  }

  private WritableMap sensorStatus() {
    WritableMap status = Arguments.createMap();
    status.putBoolean("available", false);
    status.putString("error", NO_SENSOR);
    return status;
  }

  private void signPayload(String alias, String payload, String encoding, boolean prompt, Promise promise) {
    KeyPair pair = keys.get(alias(alias));
    if (pair == null) {
      promise.reject("KEY_NOT_FOUND", "No key under alias " + alias(alias));
    } else if (prompt) {
      promise.reject(NOT_AVAILABLE, NO_SENSOR);
    } else {
      try {
        WritableMap result = Arguments.createMap();
        result.putBoolean("success", true);
        result.putString("signature", encode(sign(pair, payload), encoding));
        promise.resolve(result);
      } catch (GeneralSecurityException e) {
        promise.reject("SIGNATURE_FAILED", e);
      }
    }
  }

  @Override
  public void simplePrompt(String promptMessage, String cancelButtonText, Promise promise) {
    promise.reject(NOT_AVAILABLE, NO_SENSOR);
  }

  @Override
  public void isSensorAvailable(String kCurrentUser, Promise promise) {
    promise.resolve(sensorStatus());
  }

  @Override
  public void createKeys(String kCurrentUser, String promptMessage, String keyAlias,
      Boolean invalidateOnNewBiometrics, Boolean useUserAuthentication, Promise promise) {
    // A key bound to user authentication needs an enrolled biometric, which a device without a sensor lacks.
    if (useUserAuthentication == null || useUserAuthentication) {
      promise.reject(NOT_AVAILABLE, NO_SENSOR);
      return;
    }
    try {
      KeyPair pair = newKeyPair();
      keys.put(alias(keyAlias), pair);
      WritableMap result = Arguments.createMap();
      result.putString("publicKey", publicKey(pair));
      promise.resolve(result);
    } catch (GeneralSecurityException e) {
      promise.reject("KEY_CREATION_FAILED", e);
    }
  }

  @Override
  public void deleteKeys(String kCurrentUser, Promise promise) {
    WritableMap result = Arguments.createMap();
    result.putBoolean("keysDeleted", keys.remove(alias(kCurrentUser)) != null);
    promise.resolve(result);
  }

  @Override
  public void sha256(String kCurrentUser, String kCurrentUser1, Promise promise) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(kCurrentUser.getBytes(StandardCharsets.UTF_8));
      promise.resolve(encode(digest, kCurrentUser1));
    } catch (GeneralSecurityException e) {
      promise.reject("HASH_FAILED", e);
    }
  }

  @Override
  public void verifyKeySignature(String kCurrentUser, String kCurrentUser1, String kCurrentUser2,
      String promptMessage, String cancelButtonText, Promise promise) {
    signPayload(kCurrentUser, kCurrentUser1, "base64", false, promise);
  }

  @Override
  public void verifyKeySignatureWithOptions(String kCurrentUser, String kCurrentUser1, String kCurrentUser2,
      String promptMessage, String cancelButtonText, String signatureFormat, Boolean useBiometricAuth,
      String devicePasscodeFallback, Promise promise) {
    signPayload(kCurrentUser, kCurrentUser1, signatureFormat, Boolean.TRUE.equals(useBiometricAuth), promise);
  }

  @Override
  public void verifyKeySignatureWithEncoding(String kCurrentUser, String kCurrentUser1, String kCurrentUser2,
      String promptMessage, String cancelButtonText, String signatureEncoding, Promise promise) {
    signPayload(kCurrentUser, kCurrentUser1, signatureEncoding, false, promise);
  }

  @Override
  public void validateSignature(String kCurrentUser, String kCurrentUser1, String kCurrentUser2, Promise promise) {
    KeyPair pair = keys.get(alias(kCurrentUser));
    WritableMap result = Arguments.createMap();
    boolean valid;
    try {
      valid = pair != null && verify(pair, kCurrentUser1, Base64.decode(kCurrentUser2, Base64.NO_WRAP));
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      valid = false;
    }
    result.putBoolean("valid", valid);
    promise.resolve(result);
  }

  @Override
  public void getKeyAttributes(String kCurrentUser, Promise promise) {
    KeyPair pair = keys.get(alias(kCurrentUser));
    WritableMap result = Arguments.createMap();
    result.putBoolean("exists", pair != null);
    if (pair != null) {
      result.putString("alias", alias(kCurrentUser));
      result.putString("algorithm", pair.getPublic().getAlgorithm());
      result.putInt("keySize", 256);
      result.putString("publicKey", publicKey(pair));
    }
    promise.resolve(result);
  }

  @Override
  public void startBiometricChangeDetection(Promise promise) {
    detecting = true;
    emitOnBiometricChange(sensorStatus());
    promise.resolve(null);
  }

  @Override
  public void stopBiometricChangeDetection(Promise promise) {
    detecting = false;
    promise.resolve(null);
  }

  @Override
  public void setDebugMode(boolean enabled, Promise promise) {
    debugMode = enabled;
    promise.resolve(null);
  }

  @Override
  public void getDiagnosticInfo(Promise promise) {
    WritableMap info = sensorStatus();
    info.putInt("sdkInt", Build.VERSION.SDK_INT);
    info.putInt("keyCount", keys.size());
    info.putString("defaultKeyAlias", keyAlias);
    info.putBoolean("debugMode", debugMode);
    info.putBoolean("changeDetection", detecting);
    promise.resolve(info);
  }

  @Override
  public void validateKeyIntegrity(String kCurrentUser, Promise promise) {
    KeyPair pair = keys.get(alias(kCurrentUser));
    WritableMap result = Arguments.createMap();
    result.putBoolean("keyExists", pair != null);
    result.putBoolean("valid", pair != null && signsAndVerifies(pair));
    promise.resolve(result);
  }

  @Override
  public void getAllKeys(String kCurrentUser, Promise promise) {
    WritableArray list = Arguments.createArray();
    for (Map.Entry<String, KeyPair> entry : keys.entrySet()) {
      WritableMap key = Arguments.createMap();
      key.putString("alias", entry.getKey());
      key.putString("publicKey", publicKey(entry.getValue()));
      list.pushMap(key);
    }
    WritableMap result = Arguments.createMap();
    result.putArray("keys", list);
    promise.resolve(result);
  }

  @Override
  public void authenticateWithOptions(ReadableMap options, Promise promise) {
    promise.reject(NOT_AVAILABLE, NO_SENSOR);
  }

  @Override
  public void getDefaultKeyAlias(Promise promise) {
    promise.resolve(keyAlias);
  }

  @Override
  public void configureKeyAlias(String kCurrentUser, Promise promise) {
    if (kCurrentUser == null || kCurrentUser.trim().isEmpty()) {
      promise.reject("INVALID_KEY_ALIAS", "The key alias must not be blank");
      return;
    }
    keyAlias = kCurrentUser;
    promise.resolve(null);
  }

  @Override
  public void runBiometricTest(Promise promise) {
    WritableMap result = sensorStatus();
    boolean signs;
    try {
      signs = signsAndVerifies(newKeyPair());
    } catch (GeneralSecurityException e) {
      signs = false;
    }
    result.putBoolean("success", false);
    result.putBoolean("keyCreationAndSigning", signs);
    promise.resolve(result);
  }

  @Override
  public void getDeviceIntegrityStatus(Promise promise) {
    WritableMap result = sensorStatus();
    result.putBoolean("hardwareBackedKeys", false);
    result.putInt("sdkInt", Build.VERSION.SDK_INT);
    promise.resolve(result);
  }
}
