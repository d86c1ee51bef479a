/*
 * Lists the setters SheetViewDelegate calls. The largest undimmed index and the corner radius get
 * -1 or -1f when unset, and setInitialDetentIndex gets 0. The background color is a boxed Integer,
 * and detents may be null.
 */
package app.ui.delegates;

public interface SheetViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setLargestUndimmedDetentIndex(android.view.View view, int value);
  void setIsOpen(android.view.View view, boolean value);
  void setPreferredCornerRadius(android.view.View view, float value);
  void setPreventNativeDismiss(android.view.View view, boolean value);
  void setPrefersScrollingExpandsWhenScrolledToEdge(android.view.View view, boolean value);
  void setNativeContainerBackgroundColor(android.view.View view, Integer value);
  void setPrefersGrabberVisible(android.view.View view, boolean value);
  void setDetents(android.view.View view, com.facebook.react.bridge.ReadableArray value);
  void setInitialDetentIndex(android.view.View view, int value);
}
