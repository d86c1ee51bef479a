/*
 * Lists the setters FeMergeViewDelegate dispatches to. Position and size come as Dynamic, so the
 * implementer decides how to read number or string forms. result is a nullable String and nodes a
 * ReadableArray.
 */
package app.ui.delegates;

public interface FeMergeViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setHeight(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setResult(android.view.View view, String value);
  void setX(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setY(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setNodes(android.view.View view, com.facebook.react.bridge.ReadableArray value);
  void setWidth(android.view.View view, com.facebook.react.bridge.Dynamic value);
}
