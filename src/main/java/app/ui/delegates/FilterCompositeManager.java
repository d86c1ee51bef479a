/*
 * Declares the setters that FilterCompositeDelegate calls. Geometry is taken as Dynamic, inputs
 * and operator as strings, and the four coefficients as floats.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface FilterCompositeManager<T extends View> extends ViewManagerWithGeneratedInterface {
  public void setHeight(T view, @Nullable Dynamic value);
  public void setIn1(T view, @Nullable String value);
  public void setIn2(T view, @Nullable String value);
  /**
   * The coefficients are floats, so the delegate has already narrowed them from the bridge's
   * doubles.
   */
  public void setK1(T view, float value);
  public void setK2(T view, float value);
  public void setK3(T view, float value);
  public void setK4(T view, float value);
  public void setOperator1(T view, String value);
  public void setResult(T view, @Nullable String value);
  public void setWidth(T view, @Nullable Dynamic value);
  public void setX(T view, @Nullable Dynamic value);
  public void setY(T view, @Nullable Dynamic value);
}
