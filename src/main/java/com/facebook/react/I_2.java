/*
 * Static startup routine: passes the context and OpenSourceMergedSoMapping.a to SoLoader.l,
 * rethrows any IOException as an unchecked RuntimeException, then calls a_2.c from the defaults
 * package.
 */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;

import java.io.IOException;

public abstract class I_2 {
  public static void a(Context context) {
    try {
      // lets the IOException catch below compile
      if (false) {
        throw (IOException) null;
      }
      SoLoader.l(context, OpenSourceMergedSoMapping.a);
    } catch (IOException e) {
      // A failure here stops before a_2.c is reached, and callers need not declare IOException.
      throw new RuntimeException(e);
    }

    com.facebook.react.defaults.a_2.c();
  }
}
