/*
 * Wraps a LinkedHashMap in access order, so get and put both move an entry to the most recently
 * used end. getEntries exposes the map's live entry view, which iterates from the least to the
 * most recently used entry.
 */
package util

import java.util.LinkedHashMap

class LruCache(
    initialCapacity: Int, loadFactor: Float
) {
    // Access order: iteration runs from the least to the most recently used entry.
    private val map =
        LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)

    /**
     * Even a read reorders the map. It returns null when the key is absent.
     */
    public fun get(key: Any): Any? = map[key]

    /**
     * Returns the previous value for the key, or null if there was none.
     */
    public fun put(key: Any, value: Any): Any? = map.put(key, value)

    public fun isEmpty(): Boolean = map.isEmpty()

    public fun getEntries(): Set<Map.Entry<Any, Any>> = this.map.entries

    /**
     * Remove a key from the cache.
     * If the key is present in the cache the value will be returned. Else, null will be returned.
     *
     * @param key the key to remove
     *
     * @return the object if stored otherwise null
     */
    public fun remove(key: Any): Any? = map.remove(key)
}
