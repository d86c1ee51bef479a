// Stand-in base for the third-party React Native library packages that com.facebook.react.j_2 (PackageList)
// creates: their libraries (npm packages with native Android code) can't be built here, so each stand-in is a
// ReactPackage that contributes no native modules and no view managers.
package rnlibs;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class LibraryPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
