/*
 * Collection helpers: null-skipping add, presized hash collections, compacting ArrayLists into
 * read-only lists, and mapping elements to positions.
 */
package app.util

internal inline fun <T : Any> MutableCollection<in T>.addIfNotNull(element: T?) {
    if (element != null) {
        add(element)
    }
}

/**
 * E.g. 6 gives 6 + 2 + 1 = 9, enough that size entries fit under HashMap's default 0.75 load
 * factor without resizing.
 */
private fun capacityFor(size: Int): Int = when {
    size < 3 -> 3
    else -> size + size / 3 + 1
}

@PublishedApi
internal inline fun <T> ArrayList<T>.toReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(single())
    else -> apply { trimToSize() }
}

/**
 * Duplicates keep their last index, e.g. [a, b, a] gives {a=2, b=1}.
 */
internal fun <T> Iterable<T>.indexMap(): Map<T, Int> {
    val result = LinkedHashMap<T, Int>()
    this.forEachIndexed { index, elem -> result[elem] = index }
    return result
}

internal fun <K, V> newHashMap(size: Int): HashMap<K, V> = HashMap(capacityFor(size))

internal fun <T> newHashSet(size: Int): HashSet<T> = HashSet(capacityFor(size))

internal fun <T> newLinkedHashSet(size: Int): LinkedHashSet<T> = LinkedHashSet(capacityFor(size))
