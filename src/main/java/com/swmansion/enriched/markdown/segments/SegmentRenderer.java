/*
 * Contract for rendering a markdown segment as a View: create it, bind and unbind the segment, and
 * return whether a press was handled.
 */
package com.swmansion.enriched.markdown.segments;

import android.view.View;

public interface SegmentRenderer {
  View createView(MarkdownSegment segment);

  void bindView(View view, MarkdownSegment segment);

  void unbindView(View view, MarkdownSegment segment);

  boolean handleSegmentPress(View view, MarkdownSegment segment);
}
