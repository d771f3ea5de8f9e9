/*
 * Holds two values of one type; change yields the second only when the two differ, and updates are
 * built from the second value.
 */
package com.norlazo.mobiletranslator.core.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf

class ValuePair<T>(val first: T, val second: T) {
    val change: T?
        get() =
            if (first != second) {
                second
            } else {
                null
            }

    fun <R> mapBoth(mapper: (T) -> R): ValuePair<R> =
        ValuePair(
            mapper(first),
            mapper(second)
        )

    /**
     * Falls back to stateOf(second) when updateval is null or the updater returns null.
     */
    fun <E> reduceWith(updateval: E?, updater: (T, E) -> StateWithSideEffect<T>?): StateWithSideEffect<T> =
        updateval?.let { updater(second, it) }
            ?: stateOf(second)
}
