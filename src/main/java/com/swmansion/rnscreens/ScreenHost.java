/*
 * Combines fragment access and listener registration with the React context, the activity,
 * attachment state, update notification, the container list and the top screen; getContainers
 * returns a raw List.
 */
package com.swmansion.rnscreens;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;

import java.util.List;

public interface ScreenHost extends FragmentHost, ScreenFragmentListener {
  ReactContext getReactContext();

  Activity getActivity();

  boolean isAttached();

  void notifyUpdate();

  List getContainers();

  void addContainer(ScreenContainer container);

  void removeContainer(ScreenContainer container);

  Screen getTopScreen();
}
