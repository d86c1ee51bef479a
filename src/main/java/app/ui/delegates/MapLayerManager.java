/*
 * Declares the map layer setters that MapLayerDelegate calls, with bearing and tappable as
 * primitives and bounds and image as nullable maps.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface MapLayerManager<T extends View> extends ViewManagerWithGeneratedInterface {
  public void setBearing(T view, float value);
  public void setBounds(T view, @Nullable ReadableMap value);
  public void setImage(T view, @Nullable ReadableMap value);
  public void setTappable(T view, boolean value);
}
