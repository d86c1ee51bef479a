/*
 * Lists the setters FeOffsetViewDelegate calls. The six geometry setters take Dynamic so each can
 * read a numeric or string value. result and in1 take Strings that may be null.
 */
package app.ui.delegates;

public interface FeOffsetViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setHeight(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setResult(android.view.View view, String value);
  void setX(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setY(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setDx(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setDy(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setIn1(android.view.View view, String value);
  void setWidth(android.view.View view, com.facebook.react.bridge.Dynamic value);
}
