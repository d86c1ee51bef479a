/*
 * Forwards filter element props to a FilterElementInterface manager. Unmatched names reach the
 * base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class FilterElementDelegate extends BaseViewManagerDelegate {
  public FilterElementDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "primitiveUnits":
        ((FilterElementInterface) mViewManager).setPrimitiveUnits(view, (String) value);
        break;
      case "height":
        ((FilterElementInterface) mViewManager).setHeight(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "filterUnits":
        ((FilterElementInterface) mViewManager).setFilterUnits(view, (String) value);
        break;
      case "x":
        ((FilterElementInterface) mViewManager).setX(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "y":
        ((FilterElementInterface) mViewManager).setY(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "name":
        ((FilterElementInterface) mViewManager).setName(view, value == null ? null : (String) value);
        break;
      case "width":
        ((FilterElementInterface) mViewManager).setWidth(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
