/*
 * Three-state toggle where UNKNOWN is distinct from ENABLED and DISABLED; entries is built once
 * from values().
 */
package com.salesforce.marketingcloud.toggles;

import kotlin.enums.EnumEntries;

public enum ToggleState {
   UNKNOWN,
   ENABLED,
   DISABLED;

   private static final EnumEntries entries = enums.EnumEntriesHelper.entriesOf(values());

   public static EnumEntries getEntries() {
      return entries;
   }
}
