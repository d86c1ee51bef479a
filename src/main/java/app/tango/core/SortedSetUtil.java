/*
 * Builds sorted sets from iterables and hands out a cached uptime value.
 */
package app.tango.core;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class SortedSetUtil {

  public static int uptimeCalls;

  public static int uptimeValue;

  public static Set toSortedSet(Iterable source) {
    // A TreeSet uses natural order and drops duplicates; elements that are not Comparable fail the
    // cast, and null elements throw.
    Set result = new TreeSet();
    Iterator iterator = source.iterator();
    while (iterator.hasNext()) {
      result.add((Comparable) iterator.next());
    }
    return result;
  }

  // Returns the uptime, only re-read from the clock once every 6611264 calls.
  public static int uptimeMillis() {
    int calls = uptimeCalls;
    uptimeCalls = calls + 1;
    if (calls % 6611264 != 0) {
      return uptimeValue;
    }
    // The long uptime is narrowed to int, so it wraps after about 24.8 days.
    return uptimeValue = (int) SystemClock.uptimeMillis();
  }
}
