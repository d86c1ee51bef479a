// Stand-in for react-native-enriched-markdown's MarkdownSegment (the library can't be had here);
// SegmentRenderer only passes one along.
package com.swmansion.enriched.markdown.segments;

public class MarkdownSegment {}
