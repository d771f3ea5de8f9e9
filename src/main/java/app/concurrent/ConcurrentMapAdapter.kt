/*
 * Wraps a ConcurrentHashMap behind Kotlin's MutableMap interface and forwards each call unchanged
 * to one private backing map. The entries, keys and values properties return the backing map's
 * live views. Changes made through those views, or by other threads, show up in the adapter, and
 * changes to the adapter show up in them.
 */
package app.concurrent

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentMapAdapter : MutableMap<Any?, Any?>{
    private val map = ConcurrentHashMap<Any?, Any?>()

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = map.entries

    override fun clear() {
        map.clear()
    }

    override fun containsKey(key: Any?): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: Any?): Boolean {
        return map.containsValue(value)
    }

    override val keys: MutableSet<Any?>
        get() = map.keys
    override val size: Int
        get() = map.size
    override val values: MutableCollection<Any?>
        get() = map.values

    override fun get(key: Any?): Any? {
        return map[key]
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    /**
     * ConcurrentHashMap rejects null keys and null values with a NullPointerException, even though
     * the Any? parameter types accept null here.
     */
    override fun put(key: Any?, value: Any?): Any? {
        return map.put(key, value)
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        map.putAll(from)
    }

    override fun remove(key: Any?): Any? {
        return map.remove(key)
    }
}
