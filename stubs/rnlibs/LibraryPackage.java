// Stand-in base for the third-party React Native library packages that com.facebook.react.PackageList
// creates: their libraries (npm packages with native Android code) can't be built here, so each stand-in is a
// ReactPackage that contributes no native modules and, for each view name it is given, a PropsViewManager.
package rnlibs;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class LibraryPackage implements ReactPackage {
  private final String[] viewNames;

  public LibraryPackage(String... viewNames) {
    this.viewNames = viewNames;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.stream(viewNames).<ViewManager>map(PropsViewManager::new).collect(Collectors.toList());
  }
}
