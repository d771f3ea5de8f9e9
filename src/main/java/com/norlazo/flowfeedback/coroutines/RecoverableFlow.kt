/*
 * Wraps a Flow with an optional suspend recovery that maps an exception to a replacement
 * RecoverableFlow. recoveredFlow applies recovery recursively, so a replacement can recover again.
 * conflate and onEachAction rebuild the wrapper around a transformed flow and keep the same
 * recovery.
 */
package com.norlazo.flowfeedback.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class RecoverableFlow<out T> private constructor (
    private val recover: (suspend (Exception) -> RecoverableFlow<T>)?,
    private val flow: Flow<T>
) {
    constructor(originalFlow: Flow<T>, recover: suspend (Exception) -> RecoverableFlow<T>) : this(recover, originalFlow)

    fun conflate(): RecoverableFlow<T> {
        return RecoverableFlow(recover, flow.conflate())
    }

    fun recoveredFlow(): Flow<T> {
        // Without recover, as built by of and empty, the plain flow is returned.
        return recover?.let { recover ->
            flow.catchFlow { e ->
                recover(e).recoveredFlow().collect(this)
            }
        } ?: flow
    }

    fun onEachAction(action: suspend (T) -> Unit) = RecoverableFlow(recover, flow.onEach(action))

    companion object {
        fun <T> of(vararg elements: T): RecoverableFlow<T> {
            return RecoverableFlow(null, flowOf(*elements))
        }

        fun <T> empty(): RecoverableFlow<T> = of()
    }
}
