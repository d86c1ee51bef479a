/*
 * Setters a FloodFilter view manager implements. FloodFilterViewManagerDelegate casts its manager
 * to this type and calls them.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface FloodFilterViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void setResult(View view, String value);
   /**
    * Dynamic values are passed through without conversion.
    */
   void setFloodColor(View view, Dynamic value);
   void setFloodOpacity(View view, float value);
   void setX(View view, Dynamic value);
   void setY(View view, Dynamic value);
   void setWidth(View view, Dynamic value);
   void setHeight(View view, Dynamic value);
}
