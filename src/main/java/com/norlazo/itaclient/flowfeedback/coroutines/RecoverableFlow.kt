/*
 * Pairs a flow with an optional recovery function that turns an exception into a replacement flow.
 */
package com.norlazo.itaclient.flowfeedback.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class RecoverableFlow private constructor(
    private val recover: (suspend (Exception) -> RecoverableFlow)?,
    private val flow: Flow<Any?>
) {
    constructor(originalFlow: Flow<Any?>, recover: (suspend (Exception) -> RecoverableFlow)) : this(
        recover,
        originalFlow
    )

    fun withRecovery(): Flow<Any?> {
        return if (recover != null)
            // Recovery is recursive, so the replacement's own handler also applies; a flow built
            // by of() has none, so its errors propagate.
            flow.catchErrors { e -> recover.invoke(e).withRecovery().collect(this) }
        else flow
    }

    companion object {
        fun of(vararg elements: Any?): RecoverableFlow = RecoverableFlow(null, flowOf(*elements))
    }
}
