// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage. It creates the biometrics module stand-in.
package com.renrolio.reactnativebiometrics;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class d_2 extends rnlibs.LibraryPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new ReactNativeBiometricsModule(reactContext));
  }
}
