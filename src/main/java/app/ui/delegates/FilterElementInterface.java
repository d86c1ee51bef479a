/*
 * Lists the setters FilterElementDelegate calls. Geometry arrives as Dynamic for the implementer
 * to read. primitiveUnits, filterUnits and name arrive as Strings that may be null.
 */
package app.ui.delegates;

public interface FilterElementInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setPrimitiveUnits(android.view.View view, String value);
  void setHeight(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setFilterUnits(android.view.View view, String value);
  void setX(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setY(android.view.View view, com.facebook.react.bridge.Dynamic value);
  void setName(android.view.View view, String value);
  void setWidth(android.view.View view, com.facebook.react.bridge.Dynamic value);
}
