/*
 * Top and bottom segment margins, with a default helper that returns zero.
 */
package com.swmansion.enriched.markdown.segments;

public interface SegmentMargins {
  int getSegmentMarginTop();

  int getSegmentMarginBottom();

  public static abstract class Defaults {
    /**
     * Ignores its argument and always returns zero.
     */
    public static int getDefaultMargin(SegmentMargins $this$defaultMargin) {
      return 0;
    }
  }
}
