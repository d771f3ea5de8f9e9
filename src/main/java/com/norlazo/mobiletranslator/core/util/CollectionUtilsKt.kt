package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.delay
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Divide the original [List] into an outer List that contains inner Lists of at most
 * size [maxLength]. Limiting the maximum size is determined by [sizePerElement], which means a single element
 * can exceed limit [maxLength]. [ChunkLengthLimit] can also be used to have multiple limits at one time. See [chunkedByLimits]
 */
fun <T> List<T>.chunked(maxLength: Int, sizePerElement: (T) -> Int): List<List<T>> {
    return chunkedByLimits(ChunkLengthLimit(maxLength, sizePerElement))
}

/**
 * Divide the original [List] into an outer List that contains inner Lists according to [ChunkLengthLimit].
 * Multiple limiting sizes can be defined in [limits]
 * The limit is determined by the length function of each [ChunkLengthLimit], which means a single item
 * can exceed the limit.
 */
fun <T> List<T>.chunkedByLimits(vararg limits: ChunkLengthLimit<T>): List<List<T>> {
    // Empty input gives no chunks rather than one empty chunk.
    if (this.isEmpty()) {
        return emptyList()
    }

    // Initialize the output lists with one empty mutable list.
    val chunks = mutableListOf(mutableListOf<T>())

    // Keep track of the size of each sublist.
    val sizes = IntArray(limits.size)
    // Holds each limit's length for the current item, so sizes can be updated without calling the
    // length functions again.
    val sizePerElement = IntArray(limits.size)

    // Iterate through each element in the original list.
    for (item in this) {
        // mapIndexed is eager, so every limit is evaluated before any, and all of sizePerElement
        // is filled.
        val maxSizeExceeded = limits
            .mapIndexed { index, chunkLengthLimit ->
                sizePerElement[index] = chunkLengthLimit.lengthFunction(item)
                sizes[index] + sizePerElement[index] > chunkLengthLimit.maxLength
            }
            .any { it }

        // A new chunk starts only if the current one is non-empty, so an oversized item sits
        // alone. With limit 5, sizes 3,3,7 give [3],[3],[7].
        if (maxSizeExceeded && chunks.last().isNotEmpty()) {
            chunks.add(mutableListOf())
            sizes.fill(0)
        }

        chunks.last().add(item)

        // Update the size of the current sublist.
        sizes.indices.forEach { sizes[it] += sizePerElement[it] }
    }

    return chunks
}

/**
 * Returns the count of elements at the beginning of both lists that are equal.
 */
fun <T> List<T>.commonPrefixLength(other: List<T>): Int {
    val max = minOf(size, other.size)

    var i = 0
    // Example: [1,2,3] and [1,2,4] give 2; an empty list gives 0.
    while (i < max && this[i] == other[i]) {
        i++
    }

    return i
}

/**
 * Returns the count of elements at the end of both lists that are equal.
 */
fun <T> List<T>.commonSuffixLength(other: List<T>): Int {
    val thisMax = this.size
    val otherMax = other.size

    val max = minOf(thisMax, otherMax)

    var i = 0
    // Compares from the end; [1,2,3] and [9,2,3] give 2.
    while (i < max && this[thisMax - i - 1] == other[otherMax - i - 1]) {
        i++
    }

    return i
}

/**
 * Works on a copy, so this map is never changed.
 */
fun <K, V> Map<K, V>.copyMapWith(transform: (MutableMap<K, V>) -> Unit): Map<K, V> {
    val mutableMap = this.toMutableMap()
    transform(mutableMap)
    return mutableMap
}

suspend fun delayFor(millis: Long) {
    delay(millis)
}

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    // After a true result, callers can use the receiver as non-null.
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

/**
 * Has no contract, so a false result does not smart-cast.
 */
fun Any?.isNull(): Boolean {
    return this == null
}

/**
 * Shifts both ends: 2..5 + 3 is 5..8.
 */
operator fun IntRange.plus(number: Int): IntRange = IntRange(first + number, last + number)

fun <K, V> Map<K, V>?.orEmpty(): Map<K, V> = this ?: emptyMap()

fun Int.decrement(): Int = this - 1
