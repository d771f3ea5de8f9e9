package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.itaclient.flowfeedback.coroutines.recoverWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Subscription that maps the events of the handler's flow and drops the ones mapped to null.
 */
data class InfallibleSubscription<out E>(override val handler: () -> Flow<Any?>, private val mapper: (Any?) -> E?, private val recover: ErrorRecoverer) : Subscription<E> {
    override fun CoroutineScope.asSubscription(): RecoverableFlow {
            // handler() is called anew on each asSubscription call, so each subscription gets its
            // own flow.
            val mapped = handler().map { mapper(it) }.cancellable()
            // values the mapper turned into null are not emitted
            val notNull = mapped.mapNotNull { it }
            // Recovery wraps the already filtered flow, so recover never sees the nulls dropped
            // above.
            val redoable = notNull.recoverWith(recover::onError)
            return redoable
        }
}
