// Stand-in for a third-party React Native library's package, which com.facebook.react.PackageList creates;
// the library can't be had here. See rnlibs.LibraryPackage.
package com.swmansion.enriched.markdown;

public class F_2 extends rnlibs.LibraryPackage {
  public F_2() {
    super("MarkdownTextView", "MarkdownTextView2", "MarkdownInputView");
  }
}
