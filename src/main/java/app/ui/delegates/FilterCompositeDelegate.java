/*
 * Dispatches prop updates for a compositing filter view to its manager. Size and position props
 * are wrapped as Dynamic, the input and result names are cast to String, and the four k
 * coefficients are narrowed from Double to float with 0 as the null default. Anything unrecognized
 * goes to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class FilterCompositeDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    FilterCompositeManager> extends BaseViewManagerDelegate<T, U> {
  public FilterCompositeDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "height":
        // DynamicFromObject wraps the value, null included, so the setter can tell whether it
        // received a number, a string or nothing.
        mViewManager.setHeight(view, new DynamicFromObject(value));
        break;
      case "in1":
        mViewManager.setIn1(view, value == null ? null : (String) value);
        break;
      case "in2":
        mViewManager.setIn2(view, value == null ? null : (String) value);
        break;
      case "k1":
        // Each coefficient converts the same way: for example 0.5 stays 0.5f, and a null value
        // becomes 0f.
        mViewManager.setK1(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "k2":
        mViewManager.setK2(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "k3":
        mViewManager.setK3(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "k4":
        mViewManager.setK4(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "operator1":
        // This cast has no null branch; a null value still passes the cast and reaches the setter
        // as null.
        mViewManager.setOperator1(view, (String) value);
        break;
      case "result":
        mViewManager.setResult(view, value == null ? null : (String) value);
        break;
      case "width":
        mViewManager.setWidth(view, new DynamicFromObject(value));
        break;
      case "x":
        mViewManager.setX(view, new DynamicFromObject(value));
        break;
      case "y":
        mViewManager.setY(view, new DynamicFromObject(value));
        break;
      // Only the twelve names above are handled here, and every other prop follows the base
      // delegate's rules.
      default:
        super.setProperty(view, propName, value);
    }
  }
}
