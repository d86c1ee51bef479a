/*
 * Setters a URL tile overlay view manager implements, one per prop, each taking the view and an
 * already converted value.
 */
package app.ui.delegates;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface UrlTileOverlayViewManagerInterface extends ViewManagerWithGeneratedInterface {
   void setFlipY(View view, boolean value);
   /**
    * The zoom limits and tile size are primitive int, so they cannot receive null, while the URL
    * template and cache path are String and can.
    */
   void setMaximumNativeZ(View view, int value);
   void setMaximumZ(View view, int value);
   void setMinimumZ(View view, int value);
   void setShouldReplaceMapContent(View view, boolean value);
   void setTileSize(View view, int value);
   void setUrlTemplate(View view, String value);
   void setOfflineMode(View view, boolean value);
   void setDoubleTileSize(View view, boolean value);
   void setTileCachePath(View view, String value);
   void setTileCacheMaxAge(View view, int value);
}
