/*
 * Marks an object that listens to a markdown view; the enriched-markdown listeners implement it.
 */
package listeners;

public interface MarkdownListener {}
