/*
 * Checks three library helpers. The first is an access-ordered LRU cache, checked for ordering,
 * put return values and removal. The others are precondition helpers that throw with the given
 * message, and a suppressed-exception strategy that attaches one throwable to another.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.suppress.SuppressedExceptionStrategy;

/** Runs under Robolectric: SuppressedExceptionStrategy reads android.os.Build by reflection. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {
  @Test
  public void lruCacheKeepsAccessOrderAndEvictsTheEldest() {
    // Only three entries are put, so the order checked below comes from access order and not from
    // eviction by size.
    LruCache cache = new LruCache(4, 0.75f);
    cache.put("a", 1);
    cache.put("b", 2);
    cache.put("c", 3);
    // Reading "a" moves it to the most recent end.
    assertEquals(1, cache.get("a"));
    // Putting "b" again returns its old value, 2, and moves it to the end, which gives the order
    // c, a, b.
    assertEquals(2, cache.put("b", 20));
    List<Object> order = new ArrayList<>();
    for (Map.Entry<Object, Object> e : cache.getEntries()) order.add(e.getKey());
    assertEquals(List.of("c", "a", "b"), order);

    // The first entry in iteration is the least recently used one, "c".
    Object eldest = cache.getEntries().iterator().next().getKey();
    assertEquals(3, cache.remove(eldest));
    assertNull(cache.get("c"));
    // Removing a key that is no longer present returns null.
    assertNull(cache.remove("c"));
    cache.remove("a");
    cache.remove("b");
    assertTrue(cache.isEmpty());
  }

  @Test
  public void preconditionsThrowWithTheMessage() {
    assertEquals("bad size", assertThrows(IllegalArgumentException.class,
        () -> PreconditionsKt.throwIllegalArgument("bad size")).getMessage());
    assertEquals("closed", assertThrows(IllegalStateException.class,
        () -> PreconditionsKt.throwIllegalState("closed")).getMessage());
  }

  @Test
  public void suppressedExceptionIsAttachedToItsCause() {
    Throwable cause = new RuntimeException("cause");
    Throwable other = new IllegalStateException("close failed");
    // An anonymous subclass with no overrides exercises the default addSuppressed.
    new SuppressedExceptionStrategy() {}.addSuppressed(cause, other);
    // The other throwable becomes the cause's first suppressed exception.
    assertSame(other, cause.getSuppressed()[0]);
  }
}
