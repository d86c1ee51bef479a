// Stand-in for react-native-enriched-markdown's EnrichedMarkdown (npm library, not had here): named as a
// field type by EnrichedMarkdownListener.
package com.swmansion.enriched.markdown;

public class EnrichedMarkdown {}
