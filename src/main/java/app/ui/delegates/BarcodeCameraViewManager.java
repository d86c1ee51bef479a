/*
 * Lists the setters BarcodeCameraViewDelegate dispatches to, with the types it converts each prop to: colors
 * as boxed Integer from ColorPropConverter, counts and delays as int, zoom limits as double.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

/**
 * T lets an implementation name its own View subclass; each setter gets the view being updated and
 * the already converted prop value.
 */
public interface BarcodeCameraViewManager<T extends View> extends ViewManagerWithGeneratedInterface {
  /**
   * Lists and maps stay as ReadableArray and ReadableMap, unconverted, and may be null.
   */
  void setAllowedBarcodeTypes(T view, @Nullable ReadableArray value);
  void setBarcodeFrameSize(T view, @Nullable ReadableMap value);
  void setCameraType(T view, @Nullable String value);
  void setFaceDetectionEnabled(T view, boolean value);
  void setFaceDetectionThrottleMs(T view, int value);
  void setFlashMode(T view, @Nullable String value);
  void setFocusMode(T view, @Nullable String value);
  /**
   * Colours are boxed Integer and may be null; unboxing one without a check throws.
   */
  void setFrameColor(T view, @Nullable Integer value);
  void setIOsDeferredStart(T view, boolean value);
  void setLaserColor(T view, @Nullable Integer value);
  void setMaxPhotoQualityPrioritization(T view, @Nullable String value);
  /**
   * Zoom values arrive as double; nothing in the signature bounds their range.
   */
  void setMaxZoom(T view, double value);
  void setOutputPath(T view, @Nullable String value);
  void setRatioOverlay(T view, @Nullable String value);
  void setRatioOverlayColor(T view, @Nullable Integer value);
  void setResetFocusTimeout(T view, int value);
  void setResetFocusWhenMotionDetected(T view, boolean value);
  void setResizeMode(T view, @Nullable String value);
  void setScanBarcode(T view, boolean value);
  void setScanThrottleDelay(T view, int value);
  /**
   * Counts and delays such as this duration are int, so fractional values cannot reach the setter.
   */
  void setShutterAnimationDuration(T view, int value);
  void setShutterPhotoSound(T view, boolean value);
  void setShowFrame(T view, boolean value);
  void setTorchMode(T view, @Nullable String value);
  void setZoom(T view, double value);
  void setZoomMode(T view, @Nullable String value);
}
