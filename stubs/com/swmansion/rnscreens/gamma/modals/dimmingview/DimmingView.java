// Stand-in for react-native-screens' DimmingView (npm library, not had here): the dimming view behind a modal,
// with the blockGestures flag that ui.dimming.DimmingPointerEvents reads.
package com.swmansion.rnscreens.gamma.modals.dimmingview;

import android.content.Context;
import android.view.View;

public class DimmingView extends View {
  private boolean blockGestures;

  public DimmingView(Context context) {
    super(context);
  }

  public boolean getBlockGestures() {
    return blockGestures;
  }

  public void setBlockGestures(boolean blockGestures) {
    this.blockGestures = blockGestures;
  }
}
