/*
 * Lists the setters ImageViewDelegate calls, one per image prop. setBlurRadius takes an already
 * truncated int, and setTintColor takes a boxed Integer from the color converter.
 */
package app.ui.delegates;

public interface ImageViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setTransition(android.view.View view, String value);
  void setBlurRadius(android.view.View view, int value);
  void setSource(android.view.View view, com.facebook.react.bridge.ReadableMap value);
  void setDefaultSource(android.view.View view, String value);
  void setTintColor(android.view.View view, Integer value);
  void setResizeMode(android.view.View view, String value);
}
