/*
 * On subscribe, calls handler with the stored value and casts the result to RecoverableFlow; the
 * scope is unused.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

data class Subscription1(
    override val handler: (Any?) -> Any?,
    private val mapper : Any?
) : EffectFlow {
    override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
        return (handler(mapper) as RecoverableFlow<Any?>)
    }
}
