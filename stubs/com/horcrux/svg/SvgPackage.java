// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage.
package com.horcrux.svg;

public class SvgPackage extends rnlibs.LibraryPackage {
  public SvgPackage() {
    super("FeMergeView", "FeOffsetView", "FilterComposite", "FilterElement", "FilterPrimitive", "FloodFilterView",
        "GaussianBlurView");
  }
}
