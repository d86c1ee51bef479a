/*
 * Forwards props for this view to a manager implementing FeOffsetViewInterface. Every unlisted
 * name reaches the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class FeOffsetViewDelegate extends BaseViewManagerDelegate {
  public FeOffsetViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "height":
        ((FeOffsetViewInterface) mViewManager).setHeight(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "result":
        ((FeOffsetViewInterface) mViewManager).setResult(view, value == null ? null : (String) value);
        break;
      case "x":
        ((FeOffsetViewInterface) mViewManager).setX(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "y":
        ((FeOffsetViewInterface) mViewManager).setY(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "dx":
        ((FeOffsetViewInterface) mViewManager).setDx(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "dy":
        ((FeOffsetViewInterface) mViewManager).setDy(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      case "in1":
        ((FeOffsetViewInterface) mViewManager).setIn1(view, value == null ? null : (String) value);
        break;
      case "width":
        ((FeOffsetViewInterface) mViewManager).setWidth(view, new com.facebook.react.bridge.DynamicFromObject(value));
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
