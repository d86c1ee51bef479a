/*
 * Declares one setter per prop that RenderStateViewDelegate dispatches, typed to match its
 * conversions.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface RenderStateViewManager<T extends View> extends ViewManagerWithGeneratedInterface {
  public void setInitialHidden(T view, boolean value);
  public void setRemoveClippedSubviews(T view, boolean value);
  public void setRenderState(T view, int value);
}
