/*
 * Lists four boolean setters called by ScreenViewDelegate. Each receives false rather than null
 * when its prop is unset.
 */
package app.ui.delegates;

public interface ScreenViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setEnabled(android.view.View view, boolean value);
  void setStatusBarTranslucent(android.view.View view, boolean value);
  void setPreserveEdgeToEdge(android.view.View view, boolean value);
  void setNavigationBarTranslucent(android.view.View view, boolean value);
}
