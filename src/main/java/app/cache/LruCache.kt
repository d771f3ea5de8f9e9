/*
 * Wraps an access-ordered LinkedHashMap, so get moves an entry to the end and entries() iterates
 * from least to most recently used.
 */
package app.cache

class LruCache(capacity: Int, loadFactor: Float) {
    private val map = LinkedHashMap<Any, Any>(
        capacity,
        loadFactor,
        true
    )

    operator fun get(key: Any) = map[key]

    fun entries() = map.entries

    fun isEmpty() = map.isEmpty()

    fun put(key: Any, value: Any) = map.put(key, value)

    fun remove(key: Any) = map.remove(key)
}
