/*
 * Two inset types; entries is built once from values() at class load.
 */
package com.th3rdwave.safeareacontext;

import kotlin.enums.EnumEntries;

public enum InsetType {
  PADDING,
  MARGIN;

  private static final EnumEntries entries = enums.EnumEntriesHelper.entriesOf(values());
}
