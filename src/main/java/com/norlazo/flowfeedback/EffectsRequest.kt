/*
 * A request and the FeedbackEffects that serve it form an EffectFlow whose handler key is the
 * request, with equality covering both fields.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import kotlinx.coroutines.CoroutineScope

internal data class EffectsRequest(
    val request: Equatable, val effects: FeedbackEffects<*>
) : EffectFlow {
    override val handler: Equatable = request

    /**
     * The cast lets handle take the request as an Equatable, and subscribing returns the flow that
     * handle produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return (effects as FeedbackEffects<Equatable>).handle(request)
    }
}
