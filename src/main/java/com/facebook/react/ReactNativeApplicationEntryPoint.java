/*
 * Static startup routine: passes the context and OpenSourceMergedSoMapping.INSTANCE to SoLoader.init,
 * rethrows any IOException as an unchecked RuntimeException, then calls
 * DefaultNewArchitectureEntryPoint.load.
 */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

public abstract class ReactNativeApplicationEntryPoint {
  public static void loadReactNative(Context context) {
    try {
      // lets the IOException catch below compile
      if (false) {
        throw (IOException) null;
      }
      SoLoader.init(context, OpenSourceMergedSoMapping.INSTANCE);
    } catch (IOException e) {
      // A failure here stops before load is reached, and callers need not declare IOException.
      throw new RuntimeException(e);
    }

    com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.load();
  }
}
