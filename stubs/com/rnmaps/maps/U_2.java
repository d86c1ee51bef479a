// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage.
package com.rnmaps.maps;

public class U_2 extends rnlibs.LibraryPackage {
  public U_2() {
    super("MapLayer", "UrlTileOverlayView", "MapTileView", "PolylineView");
  }
}
