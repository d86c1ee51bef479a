/*
 * Builds the immutable EnumEntries list of an enum written in Java from its values() array, as Kotlin enums
 * get theirs.
 */
package enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class EnumEntriesHelper {
  private EnumEntriesHelper() {}

  public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
    return EnumEntriesKt.enumEntries(values);
  }
}
