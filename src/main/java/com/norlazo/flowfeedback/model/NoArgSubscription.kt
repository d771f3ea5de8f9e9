/*
 * An effect that takes no inputs: subscribe returns the handler's flow as it is, and two instances
 * are equal exactly when their handlers are equal.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

class NoArgSubscription(
    override val handler: () -> RecoverableFlow<Any?>,
) : EffectFlow {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> = handler()
    override fun equals(other: Any?): Boolean = other is NoArgSubscription && handler == other.handler
    override fun hashCode(): Int = handler.hashCode()
    override fun toString(): String = "Subscription(handler=$handler)"
}
