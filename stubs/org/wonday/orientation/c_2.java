// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage.
package org.wonday.orientation;

public class c_2 extends rnlibs.LibraryPackage {}
