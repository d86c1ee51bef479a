/*
 * Dispatches four boolean screen props to a ScreenViewInterface manager and passes every other
 * name to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class ScreenViewDelegate extends BaseViewManagerDelegate {
  public ScreenViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "enabled":
        ((ScreenViewInterface) mViewManager).setEnabled(view, value == null ? false : (boolean) value);
        break;
      case "statusBarTranslucent":
        ((ScreenViewInterface) mViewManager).setStatusBarTranslucent(view, value == null ? false : (boolean) value);
        break;
      case "preserveEdgeToEdge":
        ((ScreenViewInterface) mViewManager).setPreserveEdgeToEdge(view, value == null ? false : (boolean) value);
        break;
      case "navigationBarTranslucent":
        ((ScreenViewInterface) mViewManager).setNavigationBarTranslucent(view, value == null ? false : (boolean) value);
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
