/*
 * The consent module that OneTrustPackage hands to React Native, under the JS name OneTrust.
 */
package com.lansano;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class OneTrust extends ReactContextBaseJavaModule {
  public OneTrust(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "OneTrust";
  }
}
