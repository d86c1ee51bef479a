/*
 * Routes each prop update that React Native sends for a view to a typed setter on its manager.
 * setProperty matches the prop name, converts the loosely typed value to the setter's parameter
 * type, uses a fixed default when the value is null, and hands any other name to the base delegate
 * for the common view props.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class RenderStateViewDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    RenderStateViewManager> extends BaseViewManagerDelegate<T, U> {
  public RenderStateViewDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "initialHidden":
        // The cast unboxes a Boolean, so a value of any other type throws ClassCastException.
        mViewManager.setInitialHidden(view, value == null ? false : (boolean) value);
        break;
      case "removeClippedSubviews":
        mViewManager.setRemoveClippedSubviews(view, value == null ? false : (boolean) value);
        break;
      case "renderState":
        // JavaScript numbers arrive as Double, and intValue truncates toward zero, so 2.9 becomes
        // 2 and a null prop becomes 0.
        mViewManager.setRenderState(view, value == null ? 0 : ((Double) value).intValue());
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
