/*
 * Orders items by key, and among equal keys places fixed items before non-fixed ones; compareTo
 * simply delegates to compareWith.
 */
package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract val key: OrderKey

    abstract val isFixed: Boolean

    fun compareWith(other: OrderedItem): Int {
        val result = key.compareTo(other.key)

        return if (result == 0 && isFixed != other.isFixed) (if (isFixed) -1 else 1) else result
    }

    override fun compareTo(other: OrderedItem): Int {
        return compareWith(other)
    }
}
