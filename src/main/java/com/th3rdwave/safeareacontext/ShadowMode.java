/*
 * Three shadow modes; entries is built once from values() at class load.
 */
package com.th3rdwave.safeareacontext;

import kotlin.enums.EnumEntries;

public enum ShadowMode {
  OFF,
  ADDITIVE,
  MAXIMUM;

  private static final EnumEntries entries = enums.EnumEntriesHelper.entriesOf(values());
}
