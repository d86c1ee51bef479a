/*
 * Maps React Native prop updates for a view onto its manager's typed setters. For each known prop
 * name it converts the raw value, using false or 0 for null, and it sends all other names to the
 * base delegate, which handles the common view props.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class RenderStateViewDelegateAlt<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    RenderStateViewManagerAlt> extends BaseViewManagerDelegate<T, U> {
  public RenderStateViewDelegateAlt(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "initialHidden":
        // Unboxing happens through the cast, so a non-Boolean value throws ClassCastException.
        mViewManager.setInitialHidden(view, value == null ? false : (boolean) value);
        break;
      case "removeClippedSubviews":
        mViewManager.setRemoveClippedSubviews(view, value == null ? false : (boolean) value);
        break;
      case "renderState":
        // The bridge delivers numbers as Double; intValue drops the fraction, so 3.7 becomes 3,
        // and null gives 0.
        mViewManager.setRenderState(view, value == null ? 0 : ((Double) value).intValue());
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
