/*
 * Forwards props for this view to a manager that implements FeMergeViewInterface, converting each
 * raw bridge value on the way. Unknown names go to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class FeMergeViewDelegate extends BaseViewManagerDelegate {
  public FeMergeViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "height":
        ((FeMergeViewInterface) mViewManager).setHeight(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "result":
        ((FeMergeViewInterface) mViewManager).setResult(view, value == null ? null : (String) value);
        break;
      case "x":
        ((FeMergeViewInterface) mViewManager).setX(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "y":
        ((FeMergeViewInterface) mViewManager).setY(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "nodes":
        ((FeMergeViewInterface) mViewManager).setNodes(view, (com.facebook.react.bridge.ReadableArray) value);
        break;
      case "width":
        ((FeMergeViewInterface) mViewManager).setWidth(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
