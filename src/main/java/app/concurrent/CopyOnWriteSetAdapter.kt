/*
 * Wraps a CopyOnWriteArraySet behind Kotlin's MutableSet interface and passes each call straight
 * to one private backing set. Every change copies the whole backing array, so reads and iteration
 * need no lock, while each write costs time in proportion to the set's size.
 */
package app.concurrent

import java.util.concurrent.CopyOnWriteArraySet

internal class CopyOnWriteSetAdapter : MutableSet<Any?> {
    private val items = CopyOnWriteArraySet<Any?>()

    override fun add(element: Any?): Boolean {
        return items.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return items.addAll(elements)
    }

    override fun clear() {
        items.clear()
    }

    override fun contains(element: Any?): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * The iterator walks a snapshot taken at this call, so it never sees later changes and never
     * throws ConcurrentModificationException. Its remove throws UnsupportedOperationException.
     */
    override fun iterator(): MutableIterator<Any?> {
        return items.iterator()
    }

    override fun remove(element: Any?): Boolean {
        return items.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return items.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return items.retainAll(elements)
    }

    override val size: Int
        get() = items.size
}
