/*
 * Adds and removes ScreenFragment.Listener callbacks on a host.
 */
package com.swmansion.rnscreens;

public interface ScreenFragmentListener {
  void addListener(ScreenFragment.Listener listener);

  void removeListener(ScreenFragment.Listener listener);
}
