/*
 * Maps image props from JavaScript onto an ImageViewInterface manager, casting or converting each
 * value. Any other name falls back to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class ImageViewDelegate extends BaseViewManagerDelegate {
  public ImageViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "transition":
        ((ImageViewInterface) mViewManager).setTransition(view, (String) value);
        break;
      case "blurRadius":
        ((ImageViewInterface) mViewManager).setBlurRadius(view, (int) (value == null ? 0 : ((Double) value).intValue()));
        break;
      case "source":
        ((ImageViewInterface) mViewManager).setSource(view, (com.facebook.react.bridge.ReadableMap) value);
        break;
      case "defaultSource":
        ((ImageViewInterface) mViewManager).setDefaultSource(view, value == null ? null : (String) value);
        break;
      case "tintColor":
        ((ImageViewInterface) mViewManager).setTintColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "resizeMode":
        ((ImageViewInterface) mViewManager).setResizeMode(view, (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
