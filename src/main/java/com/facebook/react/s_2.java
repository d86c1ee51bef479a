/*
 * Delegate that drives one activity's React screen. onCreate runs m under a trace section; m
 * applies window options, then creates the host delegate e, choosing between ReactDelegate and
 * s_2$a by a feature flag. loadApp then loads the main component. Every method that forwards to e
 * checks it first and throws NullPointerException until onCreate has run. A permission request
 * stores its listener in c, and onRequestPermissionsResult runs the result at once when the host
 * is resumed, otherwise parks it in d until onResume runs.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.facebook.react.bridge.Callback;
import com.facebook.react.common.LifecycleState;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.internal.featureflags.ReactNativeNewArchitectureFeatureFlags;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.views.view.WindowUtilKt;
import com.facebook.systrace.Systrace;

import java.util.Objects;

public abstract class s_2 extends ReactActivityDelegate {
  private final Activity a;
  private final String b;

  private ReactDelegate e;
  private Callback d;
  private PermissionListener c;

  public s_2(ReactActivity activity, String mainComponentName) {
    super(activity, mainComponentName);
    this.a = activity;
    this.b = mainComponentName;
  }

  /**
   * Launch options come from getLaunchOptions, which returns null unless a subclass overrides it.
   */
  protected Bundle composeLaunchOptions() {
    return getLaunchOptions();
  }

  /**
   * s_2$a uses this root view when it is non-null and otherwise falls back to its superclass's.
   */
  protected ReactRootView createRootView() {
    return null;
  }

  public String getMainComponentName() {
    return b;
  }

  protected Context getContext() {
    return (Context) Assertions.assertNotNull(a);
  }

  protected Bundle getLaunchOptions() {
    return null;
  }

  protected Activity getPlainActivity() {
    return (Activity) getContext();
  }

  public ReactHost getReactHost() {
    // Both host getters cast the application to ReactApplication, so the application class must implement it or
    // a ClassCastException follows.
    return ((ReactApplication) getPlainActivity().getApplication()).getReactHost();
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) getPlainActivity().getApplication()).getReactNativeHost();
  }

  protected abstract boolean isFabricEnabled();

  protected boolean isWideColorGamutEnabled() {
    return false;
  }

  protected void loadApp(String appKey) {
    Objects.requireNonNull(e);
    Objects.requireNonNull(appKey);
    e.loadApp(appKey);
    getPlainActivity().setContentView(e.getReactRootView());
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Objects.requireNonNull(e);
    e.onActivityResult(requestCode, resultCode, data, true);
  }

  public boolean onBackPressed() {
    Objects.requireNonNull(e);
    return e.onBackPressed();
  }

  public void onConfigurationChanged(Configuration newConfig) {
    Objects.requireNonNull(e);
    e.onConfigurationChanged(newConfig);
  }

  public void onCreate(Bundle savedInstanceState) {
    // savedInstanceState is not used; all setup happens in m.
    Systrace.traceSection(0L, "ReactActivityDelegate.onCreate::init", () -> m());
  }

  public void onDestroy() {
    Objects.requireNonNull(e);
    e.onHostDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    return e.onKeyDown(keyCode, event);
  }

  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    // Only the key code is forwarded; the event argument is dropped.
    return e.onKeyLongPress(keyCode);
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    return e.shouldShowDevMenuOrReload(keyCode, event);
  }

  public boolean onNewIntent(Intent intent) {
    Objects.requireNonNull(e);
    Objects.requireNonNull(intent);
    return e.onNewIntent(intent);
  }

  public void onPause() {
    Objects.requireNonNull(e);
    e.onHostPause();
  }

  public void onResume() {
    Objects.requireNonNull(e);
    e.onHostResume();

    // run a permission result that arrived while the host was not resumed
    if (d != null) {
      d.invoke();
      d = null;
    }
  }

  public void onUserLeaveHint() {
    Objects.requireNonNull(e);
    e.onUserLeaveHint();
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    Objects.requireNonNull(e);
    e.onWindowFocusChanged(hasFocus);
  }

  public void requestPermissions(
      String[] permissions, int requestCode, PermissionListener listener) {
    // A later request replaces the stored listener, so only the newest listener sees results.
    c = listener;
    getPlainActivity().requestPermissions(permissions, requestCode);
  }

  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    final Callback callback =
        (Object[] args) -> n(requestCode, permissions, grantResults, args);

    LifecycleState lifecycleState;
    if (isFabricEnabled()) {
      final var reactHost = getReactHost();
      // A null host counts as BEFORE_CREATE, so the result is deferred rather than run.
      lifecycleState =
          reactHost != null ? reactHost.getLifecycleState() : LifecycleState.BEFORE_CREATE;
    } else {
      final ReactNativeHost reactNativeHost = getReactNativeHost();
      lifecycleState =
          !reactNativeHost.hasInstance()
              ? LifecycleState.BEFORE_CREATE
              : reactNativeHost.getReactInstanceManager().getLifecycleState();
    }

    if (lifecycleState == LifecycleState.RESUMED) {
      callback.invoke();
    } else {
      // A second deferred result overwrites the first, since d holds a single callback.
      d = callback;
    }
  }

  private void m() {
    String mainComponentName = getMainComponentName();
    final Bundle launchOptions = composeLaunchOptions();

    if (a != null) {
      Window window = a.getWindow();
      if (window != null) {
        if (WindowUtilKt.isEdgeToEdgeFeatureFlagOn()) {
          WindowUtilKt.enableEdgeToEdge(window);
        }
        if (isWideColorGamutEnabled()) {
          window.setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
        }
      }
    }

    if (ReactNativeNewArchitectureFeatureFlags.enableBridgelessArchitecture()) {
      e =
          new ReactDelegate(getPlainActivity(), getReactHost(), mainComponentName, launchOptions);
    } else {
      e =
          new s_2$a(
              this,
              getPlainActivity(),
              getReactNativeHost(),
              mainComponentName,
              launchOptions,
              isFabricEnabled());
    }

    // e must already exist here because loadApp reads it; a null component name leaves the content view
    // unset.
    if (mainComponentName != null) {
      loadApp(mainComponentName);
    }
  }

  private void n(
      int requestCode, String[] permissions, int[] grantResults, Object[] args) {
    if (c != null &&
        c.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      // The listener is dropped only when it reports the result as handled; otherwise it stays for
      // later results, and the callback's args are ignored.
      c = null;
    }
  }
}
