/*
 * Subscribes an effect flow within the given coroutine scope and returns what subscribe returns.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.EffectFlow
import kotlinx.coroutines.CoroutineScope

internal object ReactionApplier {
    fun applyReaction(scope: CoroutineScope, effect: EffectFlow) = with(effect) { scope.subscribe() }
}
