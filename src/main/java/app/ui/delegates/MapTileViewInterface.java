/*
 * Declares the setters a map tile view manager must provide, one per prop, each taking the target
 * view and an already converted value. The Z limits, cache age and tile size are ints, the two
 * flags are booleans, and the cache path and URL template are Strings.
 */
package app.ui.delegates;

public interface MapTileViewInterface extends com.facebook.react.uimanager.ViewManagerWithGeneratedInterface {
  void setMaximumNativeZ(android.view.View view, int value);
  void setMaximumZ(android.view.View view, int value);
  void setMinimumZ(android.view.View view, int value);
  void setOfflineMode(android.view.View view, boolean value);
  void setShouldReplaceMapContent(android.view.View view, boolean value);
  void setTileCacheMaxAge(android.view.View view, int value);
  void setTileCachePath(android.view.View view, String value);
  void setTileSize(android.view.View view, int value);
  void setUrlTemplate(android.view.View view, String value);
}
