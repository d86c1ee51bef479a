/*
 * Declares the setters a polyline view manager must implement, one per prop. Each setter receives
 * the target view and a value that has already been converted, so nothing here does any
 * conversion.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface PolylineViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void setGeodesic(View view, boolean value);
   void setCoordinates(View view, ReadableArray value);
   void setTappable(View view, boolean value);
   /**
    * The boxed Integer lets a null color reach the implementation, which the primitive boolean and
    * float setters cannot receive.
    */
   void setStrokeColor(View view, Integer value    );
   void setStrokeColors(View view, ReadableArray value);
   void setStrokeWidth(View view, float value);
   void setLineDashPattern(View view, ReadableArray value);
   void setLineJoin(View view, String value);
   void setLineCap(View view, String value);
}
