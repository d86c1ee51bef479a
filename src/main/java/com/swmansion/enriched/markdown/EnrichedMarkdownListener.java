/*
 * Implements MarkdownListener and keeps the EnrichedMarkdown it was built for in a public final
 * field.
 */
package com.swmansion.enriched.markdown;

import listeners.MarkdownListener;

public final class EnrichedMarkdownListener implements MarkdownListener {
  public final EnrichedMarkdown markdown;

  public EnrichedMarkdownListener(EnrichedMarkdown markdown) {
    this.markdown = markdown;
  }
}
