/*
 * Declares the setters that FilterPrimitiveDelegate calls. Size and position are taken as Dynamic,
 * names as strings, and the values list as an array.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface FilterPrimitiveManager<T extends View> extends ViewManagerWithGeneratedInterface {
  /**
   * The value is a Dynamic, so the implementation decides how to read it, whether as a number or
   * as a string.
   */
  public void setHeight(T view, @Nullable Dynamic value);
  public void setIn1(T view, @Nullable String value);
  public void setResult(T view, @Nullable String value);
  public void setType(T view, String value);
  public void setValues(T view, @Nullable ReadableArray value);
  public void setWidth(T view, @Nullable Dynamic value);
  public void setX(T view, @Nullable Dynamic value);
  public void setY(T view, @Nullable Dynamic value);
}
