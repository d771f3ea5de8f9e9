/*
 * Presents an enum constant array as a read-only list. Membership and index lookups use each
 * constant's ordinal, so they take constant time. On serialization it is swapped for a proxy
 * object.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * This relies on the array holding constants in ordinal order; an out-of-range or mismatched
     * slot yields false.
     */
    override fun contains(element: E): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int = element.ordinal.takeIf { entries.getOrNull(it) === element } ?: -1

    /**
     * Enum constants are unique, so the first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
