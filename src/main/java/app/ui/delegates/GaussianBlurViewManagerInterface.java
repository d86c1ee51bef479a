/*
 * Setters a GaussianBlur view manager implements. GaussianBlurViewManagerDelegate casts its
 * manager to this type and calls them with converted prop values.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface GaussianBlurViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void setResult(View view, String value);
   void setIn1(View view, String value);
   void setStdDeviationX(View view, float value);
   void setStdDeviationY(View view, float value);
   /**
    * The delegate forwards edgeMode without a default, so null can arrive here.
    */
   void setEdgeMode(View view, String value);
   void setX(View view, Dynamic value);
   void setY(View view, Dynamic value);
   void setWidth(View view, Dynamic value);
   void setHeight(View view, Dynamic value);
}
