/*
 * Routes FloodFilter props by name to the matching setter on the manager. Every handled case casts
 * to FloodFilterViewManagerInterface, so the manager must implement it or the cast throws
 * ClassCastException. Unrecognised names fall through to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class FloodFilterViewManagerDelegate extends BaseViewManagerDelegate {
   public FloodFilterViewManagerDelegate(BaseViewManager viewManager) {
    super(viewManager);
  }

   /**
    * Runs once per changed prop. The value arrives untyped, so each case converts it before
    * dispatching.
    */
   public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "result":
        ((FloodFilterViewManagerInterface) mViewManager).setResult(view, value == null ? null : (String) value);
        break;
      case "floodColor":
        ((FloodFilterViewManagerInterface) mViewManager).setFloodColor(view, new DynamicFromObject(value));
        break;
      // A null opacity becomes 1f, so clearing the prop gives full opacity rather than zero.
      case "floodOpacity":
        ((FloodFilterViewManagerInterface) mViewManager).setFloodOpacity(view, value == null ? 1f : ((Double) value).floatValue());
        break;
      // Geometry props are wrapped in DynamicFromObject unconverted, which leaves the
      // implementation to inspect what type it got.
      case "x":
        ((FloodFilterViewManagerInterface) mViewManager).setX(view, new DynamicFromObject(value));
        break;
      case "y":
        ((FloodFilterViewManagerInterface) mViewManager).setY(view, new DynamicFromObject(value));
        break;
      case "width":
        ((FloodFilterViewManagerInterface) mViewManager).setWidth(view, new DynamicFromObject(value));
        break;
      case "height":
        ((FloodFilterViewManagerInterface) mViewManager).setHeight(view, new DynamicFromObject(value));
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
