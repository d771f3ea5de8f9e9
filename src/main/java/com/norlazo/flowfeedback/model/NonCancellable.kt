package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

/**
 * This class represents a non-cancellable effect flow [EffectFlow].
 *
 * It takes another effect flow [EffectFlow] as a request and marks it as non-cancellable.
 *
 * @property handler The handler from the request.
 */
data class NonCancellable
internal constructor(
    private val request: EffectFlow
) : EffectFlow {

    // Read once, when this wrapper is constructed.
    override val handler = request.handler

    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        // Delegates to the request's toFlow in the same scope. This class adds no cancellation
        // handling itself.
        return with(request) { subscribe() }
    }
}
