// Stand-in for react-native-enriched-markdown's EnrichedMarkdownText (npm library, not had here): named as a
// field type by EnrichedMarkdownTextListener.
package com.swmansion.enriched.markdown;

public class EnrichedMarkdownText {}
