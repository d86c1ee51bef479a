// Stand-in for react-native-enriched-markdown's MarkdownListener (the library can't be had here); its
// implementers in com/swmansion/enriched/markdown call nothing on it.
package listeners;

public interface MarkdownListener {}
