/*
 * Declares three operations on a view: two highlight elements or trace updates given an optional
 * array, and one clears element highlights.
 */
package app.ui.delegates;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface ElementHighlightManager<T extends View> extends ViewManagerWithGeneratedInterface {
  public void highlightElements(T view, @Nullable ReadableArray value);
  public void highlightTraceUpdates(T view, @Nullable ReadableArray value);
  public void clearElementsHighlights(T view);
}
