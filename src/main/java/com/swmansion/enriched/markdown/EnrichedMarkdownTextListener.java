/*
 * Implements MarkdownListener and keeps the EnrichedMarkdownText it was built for in a public
 * final field.
 */
package com.swmansion.enriched.markdown;

import listeners.MarkdownListener;

public final class EnrichedMarkdownTextListener implements MarkdownListener {
  public final EnrichedMarkdownText text;

  public EnrichedMarkdownTextListener(EnrichedMarkdownText text) {
    this.text = text;
  }
}
