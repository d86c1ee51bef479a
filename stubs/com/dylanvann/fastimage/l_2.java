// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage. Besides the image view it hands out the render-state,
// generic and element-highlight views, whose shapes are React Native's own (VirtualView, DebuggingOverlay): RN's
// package in the list, MainReactPackage, is the real one and serves none of them.
package com.dylanvann.fastimage;

public class l_2 extends rnlibs.LibraryPackage {
  public l_2() {
    super("ImageView", "RenderStateView", "RenderStateViewAlt", "GenericView", "ElementHighlight");
  }
}
