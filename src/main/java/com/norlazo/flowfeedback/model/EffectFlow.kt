package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

/** A request whose flow of events runs while a state asks for it; the handler keys its equality. */
interface EffectFlow {
    val handler: Any?

    fun CoroutineScope.subscribe(): RecoverableFlow<Any?>
}
