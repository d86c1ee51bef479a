// Stand-in for react-native-enriched-markdown's MarkdownSegment (npm library, not had here): named as a
// parameter type by SegmentRenderer.
package com.swmansion.enriched.markdown.segments;

public class MarkdownSegment {}
