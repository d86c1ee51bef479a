/*
 * Declares the setters that RenderStateViewDelegateAlt calls, typed to the values that delegate
 * produces.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface RenderStateViewManagerAlt<T extends View> extends ViewManagerWithGeneratedInterface {
  public void setInitialHidden(T view, boolean value);
  public void setRemoveClippedSubviews(T view, boolean value);
  public void setRenderState(T view, int value);
}
