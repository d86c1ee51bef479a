/*
 * Adds no props of its own. setProperty only defers to BaseViewManagerDelegate, so a manager using
 * this delegate receives just the common view props.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class GenericViewDelegate extends BaseViewManagerDelegate {
  public GenericViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    super.setProperty(view, propName, value);
  }
}
