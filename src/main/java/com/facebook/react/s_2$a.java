/*
 * Host delegate subclass that keeps a back-reference to its s_2, so the activity delegate can
 * supply the root view.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

class s_2$a extends v_2 {
  final s_2 activityDelegate;

  s_2$a(
      s_2 activityDelegate,
      Activity activity,
      J_2 mReactNativeHost,
      String mainComponentName,
      Bundle launchOptions,
      boolean isFabricEnabled) {
    super(activity, mReactNativeHost, mainComponentName, launchOptions, isFabricEnabled);
    this.activityDelegate = activityDelegate;
  }

  @Override
  protected ReactRootView a() {
    // Falls back to the superclass's view whenever d returns null, which is its default.
    ReactRootView reactRootView = activityDelegate.d();
    return reactRootView == null ? super.a() : reactRootView;
  }
}
