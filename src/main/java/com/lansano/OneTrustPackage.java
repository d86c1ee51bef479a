/*
 * Plugs the native side into React Native: each time the bridge asks this package for modules it
 * gets a fixed-size list holding one new OneTrust built on the given context, and it adds no view
 * managers.
 */
package com.lansano;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OneTrustPackage implements ReactPackage {
  
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new OneTrust(reactContext));
  }
  
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {  
    return Collections.emptyList();
  }
  
}
