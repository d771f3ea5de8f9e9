/*
 * Maps a StateFlow to a StateFlow by wrapping it in a MappingFlow.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.flow.StateFlow

fun <T, R> StateFlow<T>.map(mapper: (T) -> R): StateFlow<R> {
    return MappingFlow(this, mapper)
}
