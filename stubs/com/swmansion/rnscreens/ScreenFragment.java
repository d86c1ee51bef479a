// Stand-in for react-native-screens' ScreenFragment (an npm library with native code, not had here): the
// in-tree rnscreens host interfaces only name it and its Listener as types.
package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

public class ScreenFragment extends Fragment {
  public interface Listener {}
}
