/*
 * Maps GaussianBlur props to the manager's setters after converting each untyped value. Every case
 * casts the manager to GaussianBlurViewManagerInterface, so it must implement that type. Unmatched
 * names go to the base delegate.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;

public class GaussianBlurViewManagerDelegate extends BaseViewManagerDelegate {
    public GaussianBlurViewManagerDelegate(BaseViewManager viewManager) {
        super(viewManager);
    }

    public void setProperty(View view, String propName, Object value) {
        switch (propName) {
            case "result":
                ((GaussianBlurViewManagerInterface) mViewManager).setResult(view, value == null ? null : (String) value);
                break;
            case "in1":
                ((GaussianBlurViewManagerInterface) mViewManager).setIn1(view, value == null ? null : (String) value);
                break;
            // A null deviation becomes 0f; otherwise the value must be a Double, which is narrowed
            // to float. stdDeviationY is handled the same way.
            case "stdDeviationX":
                ((GaussianBlurViewManagerInterface) mViewManager).setStdDeviationX(view, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "stdDeviationY":
                ((GaussianBlurViewManagerInterface) mViewManager).setStdDeviationY(view, value == null ? 0f : ((Double) value).floatValue());
                break;
            // A null edgeMode passes through the cast as null, while a value that is not a String
            // throws ClassCastException.
            case "edgeMode":
                ((GaussianBlurViewManagerInterface) mViewManager).setEdgeMode(view, (String) value);
                break;
            // Position and size keep their raw form inside DynamicFromObject, so the
            // implementation reads whatever type it finds.
            case "x":
                ((GaussianBlurViewManagerInterface) mViewManager).setX(view, new DynamicFromObject(value));
                break;
            case "y":
                ((GaussianBlurViewManagerInterface) mViewManager).setY(view, new DynamicFromObject(value));
                break;
            case "width":
                ((GaussianBlurViewManagerInterface) mViewManager).setWidth(view, new DynamicFromObject(value));
                break;
            case "height":
                ((GaussianBlurViewManagerInterface) mViewManager).setHeight(view, new DynamicFromObject(value));
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
