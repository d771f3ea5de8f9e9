package com.norlazo.flowfeedback.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class RecoverableFlow private constructor (
    private val recover: (suspend (Exception) -> RecoverableFlow)?,
    private val flow: Flow<Any>
) {
    constructor(originalFlow: Flow<Any>, recover: suspend (Exception) -> RecoverableFlow) : this(recover, originalFlow)

    /**
     * Only the current flow is conflated; flows returned by recovery are not.
     */
    fun conflate(): RecoverableFlow {
        return RecoverableFlow(recover, flow.conflate())
    }

    fun recoveredFlow(): Flow<Any> {
        // On failure, the exception goes to recover and collection continues with the flow it
        // returns, itself recovered, so recovery can repeat.
        return recover?.let { recover ->
            CoroutineFlows.catchFlow(flow) { e ->
                recover(e).recoveredFlow().collect(this)
            }
        } ?: flow
    }

    fun onEachAction(action: suspend (Any) -> Unit) = RecoverableFlow(recover, flow.onEach(action))

    companion object {
        // Has no recovery, so failures propagate.
        fun of(vararg elements: Any): RecoverableFlow {
            return RecoverableFlow(null, flowOf(*elements))
        }
    }
}
