package com.pelvador.membermobile;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;

/**
 * MainApplication with React Native's own test switches set before the real onCreate runs: SoLoader loads
 * nothing, fbjni's NativeLoader uses the system loader, and feature flags come from their Kotlin defaults.
 * Used with StartTest's @Config (instrumentedPackages and ShadowHermesInstance).
 */
public class TestMainApplication extends MainApplication {
  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    NativeLoader.initIfUninitialized(new SystemDelegate());
    ReactNativeFeatureFlagsForTests.INSTANCE.setUp();
    super.onCreate();
  }
}
