/*
 * Converts sheet props from JavaScript and forwards them to a SheetViewInterface manager. Whenever
 * a value is null, a per-prop default is substituted. Names not listed go to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class SheetViewDelegate extends BaseViewManagerDelegate {
  public SheetViewDelegate(
          BaseViewManager viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(View view, String propName, Object value) {
    switch (propName) {
      case "largestUndimmedDetentIndex":
        ((SheetViewInterface) mViewManager).setLargestUndimmedDetentIndex(view, value == null ? -1 : ((Double) value).intValue());
        break;
      case "isOpen":
        ((SheetViewInterface) mViewManager).setIsOpen(view, value == null ? false : (boolean) value);
        break;
      case "preferredCornerRadius":
        ((SheetViewInterface) mViewManager).setPreferredCornerRadius(view, value == null ? -1f : ((Double) value).floatValue());
        break;
      case "preventNativeDismiss":
        ((SheetViewInterface) mViewManager).setPreventNativeDismiss(view, value == null ? false : (boolean) value);
        break;
      case "prefersScrollingExpandsWhenScrolledToEdge":
        ((SheetViewInterface) mViewManager).setPrefersScrollingExpandsWhenScrolledToEdge(view, value == null ? true : (boolean) value);
        break;
      case "nativeContainerBackgroundColor":
        ((SheetViewInterface) mViewManager).setNativeContainerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "prefersGrabberVisible":
        ((SheetViewInterface) mViewManager).setPrefersGrabberVisible(view, value == null ? false : (boolean) value);
        break;
      case "detents":
        ((SheetViewInterface) mViewManager).setDetents(view, (com.facebook.react.bridge.ReadableArray) value);
        break;
      case "initialDetentIndex":
        ((SheetViewInterface) mViewManager).setInitialDetentIndex(view, value == null ? 0 : ((Double) value).intValue());
        break;
      default:
        super.setProperty(view, propName, value);
        break;
    }
  }
}
