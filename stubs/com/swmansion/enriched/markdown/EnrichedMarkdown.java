// Stand-in for react-native-enriched-markdown's EnrichedMarkdown view (the library can't be had here);
// EnrichedMarkdownListener only holds one.
package com.swmansion.enriched.markdown;

public class EnrichedMarkdown {}
