/*
 * Host delegate subclass that keeps a back-reference to its s_2, so the activity delegate can
 * supply the root view.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

class s_2$a extends ReactDelegate {
  final s_2 activityDelegate;

  s_2$a(
      s_2 activityDelegate,
      Activity activity,
      ReactNativeHost mReactNativeHost,
      String mainComponentName,
      Bundle launchOptions,
      boolean isFabricEnabled) {
    super(activity, mReactNativeHost, mainComponentName, launchOptions, isFabricEnabled);
    this.activityDelegate = activityDelegate;
  }

  @Override
  protected ReactRootView createRootView() {
    // Falls back to the superclass's view whenever createRootView returns null, which is its default.
    ReactRootView reactRootView = activityDelegate.createRootView();
    return reactRootView == null ? super.createRootView() : reactRootView;
  }
}
