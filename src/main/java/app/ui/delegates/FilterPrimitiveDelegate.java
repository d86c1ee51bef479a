/*
 * Dispatches prop updates for a filter primitive view to its manager. Size and position props are
 * wrapped in DynamicFromObject so the manager can inspect the value's runtime type. String props
 * are cast, with null kept as null, and the values array is passed through as it is. Every other
 * name goes to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class FilterPrimitiveDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    FilterPrimitiveManager> extends BaseViewManagerDelegate<T, U> {
  public FilterPrimitiveDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "height":
        // The wrapper is built even when the value is null, so the setter always gets a non-null
        // Dynamic and must check its type itself.
        mViewManager.setHeight(view, new DynamicFromObject(value));
        break;
      case "in1":
        mViewManager.setIn1(view, value == null ? null : (String) value);
        break;
      case "result":
        mViewManager.setResult(view, value == null ? null : (String) value);
        break;
      case "type":
        mViewManager.setType(view, value == null ? null : (String) value);
        break;
      case "values":
        // A null prop passes through the cast and arrives as a null ReadableArray.
        mViewManager.setValues(view, (ReadableArray) value);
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
      default:
        // The fallback to the base delegate keeps standard view props working, because only the
        // eight names above are intercepted.
        super.setProperty(view, propName, value);
    }
  }
}
