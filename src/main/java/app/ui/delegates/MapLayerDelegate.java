/*
 * Forwards prop updates for a map layer view to its manager. Numeric props are narrowed from
 * Double to float, and null gets its own default for each prop. Map-valued props pass through as
 * ReadableMap, and every other name is left to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class MapLayerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    MapLayerManager> extends BaseViewManagerDelegate<T, U> {
  public MapLayerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "bearing":
        // floatValue narrows the double, so very precise bearings lose digits; null becomes 0.
        mViewManager.setBearing(view, value == null ? 0f : ((Double) value).floatValue());
        break;
      case "bounds":
        mViewManager.setBounds(view, (ReadableMap) value);
        break;
      case "image":
        mViewManager.setImage(view, (ReadableMap) value);
        break;
      case "opacity":
        // Because "opacity" is matched here, it never reaches the base delegate's handling; a null
        // value becomes 1, which is fully opaque.
        mViewManager.setOpacity(view, value == null ? 1f : ((Double) value).floatValue());
        break;
      case "tappable":
        mViewManager.setTappable(view, value == null ? false : (boolean) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
