// Stand-in for react-native-enriched-markdown's EnrichedMarkdownText view (the library can't be had here);
// EnrichedMarkdownTextListener only holds one.
package com.swmansion.enriched.markdown;

public class EnrichedMarkdownText {}
