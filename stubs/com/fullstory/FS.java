// Stand-in for FullStory's FS class (its SDK is not served by any registry here). The FullStory build
// plugin rewrites android.util.Log calls into these FS.log_* calls; here they go back to android.util.Log.
package com.fullstory;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.net.URLConnection;

public final class FS {
  private FS() {}

  public static int log_d(String tag, String msg) {
    return Log.d(tag, msg);
  }

  public static int log_i(String tag, String msg) {
    return Log.i(tag, msg);
  }

  public static int log_w(String tag, String msg) {
    return Log.w(tag, msg);
  }

  public static int log_e(String tag, String msg) {
    return Log.e(tag, msg);
  }

  public static int log_e(String tag, String msg, Throwable tr) {
    return Log.e(tag, msg, tr);
  }

  // The SDK wraps a connection to record network events; here the connection itself is used.
  public static URLConnection urlconnection_wrapInstance(URLConnection connection) {
    return connection;
  }

  public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
    view.setAccessibilityDelegate(delegate);
  }

  public static Typeface typefaceCreateDerived(Typeface family, int style) {
    return Typeface.create(family, style);
  }
}
