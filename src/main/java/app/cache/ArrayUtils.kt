/*
 * Array helpers for the cache package: shared empty arrays, binary search over the sorted prefix
 * of primitive arrays, and functions that round requested capacities up to preset byte-based
 * sizes.
 */
package app.cache

@JvmField
internal val EMPTY_INTS = IntArray(0)

@JvmField
internal val EMPTY_LONGS = LongArray(0)

@JvmField
internal val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/**
 * Searches only the first size elements, which must be sorted ascending; a hit returns its index,
 * a miss returns the complement of the insertion point, so it is negative, e.g. [1,3,5] for 4 ends
 * with lo 2 and returns -3.
 */
internal inline fun IntArray.binarySearchInt(size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // Unsigned shift keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi).ushr(1)
        val midVal = get(mid)

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

internal inline fun LongArray.binarySearchLong(size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi).ushr(1)
        val midVal = get(mid)

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

internal fun equalObjects(o1: Any?, o2: Any?): Boolean {
    return if (o1 == null) o2 == null else o1 == o2
}

/**
 * Picks the smallest 2^i - 12 that holds size, e.g. 10 gives 20 and 21 gives 52; size is returned
 * unchanged if no step fits.
 */
internal fun idealByteArraySize(size: Int): Int {
    for (i in 4..31) {
        val value = (1 shl i) - 12
        if (size <= value) {
            return value
        }
    }
    return size
}

/**
 * E.g. need 10 is 40 bytes, rounded to 52, giving 13 ints.
 */
internal fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(4 * need) / 4
}

internal fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(8 * need) / 8
}
