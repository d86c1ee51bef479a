/*
 * Delegate that drives one activity's React screen. s runs m under a trace section; m applies
 * window options, then creates the host delegate e, choosing between v_2 and s_2$a by a feature
 * flag. o then loads the main component. Every method that forwards to e checks it first and
 * throws NullPointerException until s has run. A permission request stores its listener in c, and
 * z runs the result at once when the host is resumed, otherwise parks it in d until A runs.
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

import java.util.Objects;

import permissions.PermissionListener;

public abstract class s_2 {
  private final Activity a;
  private final String b;

  private v_2 e;
  private Callback d;
  private PermissionListener c;

  public s_2(ReactActivity activity, String mainComponentName) {
    this.a = activity;
    this.b = mainComponentName;
  }

  /**
   * Launch options come from f, which returns null unless a subclass overrides it.
   */
  protected Bundle c() {
    return f();
  }

  /**
   * s_2$a uses this root view when it is non-null and otherwise falls back to its superclass's.
   */
  protected ReactRootView d() {
    return null;
  }

  public String g() {
    return b;
  }

  protected Context e() {
    return (Context) assertions.Assertions.assertNotNull(a);
  }

  protected Bundle f() {
    return null;
  }

  protected Activity h() {
    return (Activity) e();
  }

  public w_2 i() {
    // Both host getters cast the application to u_2, so the application class must implement it or
    // a ClassCastException follows.
    return ((u_2) h().getApplication()).b();
  }

  protected J_2 j() {
    return ((u_2) h().getApplication()).a();
  }

  protected abstract boolean k();

  protected boolean l() {
    return false;
  }

  protected void o(String appKey) {
    Objects.requireNonNull(e);
    Objects.requireNonNull(appKey);
    e.e(appKey);
    h().setContentView(e.d());
  }

  public void p(int requestCode, int resultCode, Intent data) {
    Objects.requireNonNull(e);
    e.f(requestCode, resultCode, data, true);
  }

  public boolean q() {
    Objects.requireNonNull(e);
    return e.g();
  }

  public void r(Configuration newConfig) {
    Objects.requireNonNull(e);
    e.h(newConfig);
  }

  public void s(Bundle savedInstanceState) {
    // savedInstanceState is not used; all setup happens in m.
    tracing.Tracing.traceSection(0L, "ReactActivityDelegate.onCreate::init", () -> m());
  }

  public void t() {
    Objects.requireNonNull(e);
    e.i();
  }

  public boolean u(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    return e.l(keyCode, event);
  }

  public boolean v(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    // Only the key code is forwarded; the event argument is dropped.
    return e.m(keyCode);
  }

  public boolean w(int keyCode, KeyEvent event) {
    Objects.requireNonNull(e);
    return e.q(keyCode, event);
  }

  public boolean x(Intent intent) {
    Objects.requireNonNull(e);
    Objects.requireNonNull(intent);
    return e.n(intent);
  }

  public void y() {
    Objects.requireNonNull(e);
    e.j();
  }

  public void A() {
    Objects.requireNonNull(e);
    e.k();

    // run a permission result that arrived while the host was not resumed
    if (d != null) {
      d.invoke();
      d = null;
    }
  }

  public void B() {
    Objects.requireNonNull(e);
    e.o();
  }

  public void C(boolean hasFocus) {
    Objects.requireNonNull(e);
    e.p(hasFocus);
  }

  public void D(
      String[] permissions, int requestCode, PermissionListener listener) {
    // A later request replaces the stored listener, so only the newest listener sees results.
    c = listener;
    h().requestPermissions(permissions, requestCode);
  }

  public void z(
      int requestCode, String[] permissions, int[] grantResults) {
    final Callback callback =
        (Object[] args) -> n(requestCode, permissions, grantResults, args);

    LifecycleState lifecycleState;
    if (k()) {
      final var reactHost = i();
      // A null host counts as BEFORE_CREATE, so the result is deferred rather than run.
      lifecycleState =
          reactHost != null ? reactHost.r() : LifecycleState.BEFORE_CREATE;
    } else {
      final J_2 reactNativeHost = j();
      lifecycleState =
          !reactNativeHost.u()
              ? LifecycleState.BEFORE_CREATE
              : reactNativeHost.n().D();
    }

    if (lifecycleState == LifecycleState.RESUMED) {
      callback.invoke();
    } else {
      // A second deferred result overwrites the first, since d holds a single callback.
      d = callback;
    }
  }

  private void m() {
    String mainComponentName = g();
    final Bundle launchOptions = c();

    if (a != null) {
      Window window = a.getWindow();
      if (window != null) {
        if (com.facebook.react.views.view.i_2.d()) {
          com.facebook.react.views.view.i_2.c(window);
        }
        if (l()) {
          window.setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
        }
      }
    }

    if (featureflags.FeatureFlags.useHostDelegate()) {
      e =
          new v_2(h(), i(), mainComponentName, launchOptions);
    } else {
      e =
          new s_2$a(
              this,
              h(),
              j(),
              mainComponentName,
              launchOptions,
              k());
    }

    // e must already exist here because o reads it; a null component name leaves the content view
    // unset.
    if (mainComponentName != null) {
      o(mainComponentName);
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
