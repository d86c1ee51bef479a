/*
 * Gives access to the Fragment that backs a host.
 */
package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

public interface FragmentHost {
  Fragment getFragment();
}
