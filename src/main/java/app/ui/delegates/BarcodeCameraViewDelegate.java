/*
 * Turns prop updates for a camera view into calls on its manager's setters. One switch on the prop
 * name picks the setter and converts the raw value for it: strings and arrays pass through as they
 * are, booleans are unboxed, numbers are truncated to int or unboxed to double, and colors go
 * through ColorPropConverter. A null value gets a per-type default. Names the switch does not list
 * fall through to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class BarcodeCameraViewDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> &
    BarcodeCameraViewManager> extends BaseViewManagerDelegate<T, U> {
  public BarcodeCameraViewDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    // A Java switch on a String calls hashCode on it, so a null propName would throw
    // NullPointerException before any case runs.
    switch (propName) {
      case "allowedBarcodeTypes":
        // Casting null succeeds, so a missing array or map reaches the setter as null rather than
        // as an empty collection.
        mViewManager.setAllowedBarcodeTypes(view, (ReadableArray) value);
        break;
      case "barcodeFrameSize":
        mViewManager.setBarcodeFrameSize(view, (ReadableMap) value);
        break;
      case "cameraType":
        // The ternary only makes the null case explicit: null maps to null, and any other value
        // must already be a String or the cast throws.
        mViewManager.setCameraType(view, value == null ? null : (String) value);
        break;
      case "faceDetectionEnabled":
        // A null boolean prop becomes false, so clearing the prop turns the feature off.
        mViewManager.setFaceDetectionEnabled(view, value == null ? false : (boolean) value);
        break;
      case "faceDetectionThrottleMs":
        // A null value becomes -1, and a number such as 150.8 becomes 150 because intValue drops
        // the fraction.
        mViewManager.setFaceDetectionThrottleMs(view, value == null ? -1 : ((Double) value).intValue());
        break;
      case "flashMode":
        mViewManager.setFlashMode(view, value == null ? null : (String) value);
        break;
      case "focusMode":
        mViewManager.setFocusMode(view, value == null ? null : (String) value);
        break;
      case "frameColor":
        // The raw value is converted with the view's own Context, so the manager receives a
        // resolved color value, not the object sent over the bridge.
        mViewManager.setFrameColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "iOsDeferredStart":
        mViewManager.setIOsDeferredStart(view, value == null ? false : (boolean) value);
        break;
      case "laserColor":
        mViewManager.setLaserColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "maxPhotoQualityPrioritization":
        mViewManager.setMaxPhotoQualityPrioritization(view, value == null ? null : (String) value);
        break;
      case "maxZoom":
        // Unlike the int props, this cast unboxes the Double directly, so 1.5 stays 1.5; null
        // becomes -1.
        mViewManager.setMaxZoom(view, value == null ? -1 : (double) value);
        break;
      case "outputPath":
        mViewManager.setOutputPath(view, value == null ? null : (String) value);
        break;
      case "ratioOverlay":
        mViewManager.setRatioOverlay(view, value == null ? null : (String) value);
        break;
      case "ratioOverlayColor":
        mViewManager.setRatioOverlayColor(view, ColorPropConverter.getColor(value, view.getContext()));
        break;
      case "resetFocusTimeout":
        mViewManager.setResetFocusTimeout(view, value == null ? -1 : ((Double) value).intValue());
        break;
      case "resetFocusWhenMotionDetected":
        mViewManager.setResetFocusWhenMotionDetected(view, value == null ? false : (boolean) value);
        break;
      case "resizeMode":
        mViewManager.setResizeMode(view, value == null ? null : (String) value);
        break;
      case "scanBarcode":
        mViewManager.setScanBarcode(view, value == null ? false : (boolean) value);
        break;
      case "scanThrottleDelay":
        mViewManager.setScanThrottleDelay(view, value == null ? -1 : ((Double) value).intValue());
        break;
      case "shutterAnimationDuration":
        mViewManager.setShutterAnimationDuration(view, value == null ? -1 : ((Double) value).intValue());
        break;
      case "shutterPhotoSound":
        mViewManager.setShutterPhotoSound(view, value == null ? false : (boolean) value);
        break;
      case "showFrame":
        mViewManager.setShowFrame(view, value == null ? false : (boolean) value);
        break;
      case "torchMode":
        mViewManager.setTorchMode(view, value == null ? null : (String) value);
        break;
      case "zoom":
        mViewManager.setZoom(view, value == null ? -1 : (double) value);
        break;
      case "zoomMode":
        mViewManager.setZoomMode(view, value == null ? null : (String) value);
        break;
      // Any prop not listed above, such as a standard layout or style prop, is applied by
      // BaseViewManagerDelegate.
      default:
        super.setProperty(view, propName, value);
    }
  }
}
