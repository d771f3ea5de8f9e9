package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.wrapRecover
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.cancellable

/**
 * Subscribes to a [handler] flow that doesn't fail and emits [event] for each of its
 * emissions. A null [event] is never emitted.
 */
internal data class InfallibleSubscription1<EVENT>(
	override val handler: () -> Flow<Unit>,
	val event: EVENT,
	private val recover: Recover
) : EffectFlow {
	override fun CoroutineScope.subscribe(): RecoverableFlow<Any?> {
		// Each subscription invokes the handler anew; every emission maps to the same event, which
		// mapNotNull then drops when event is null.
		return handler
			.invoke()
			.map { _ -> event }
			.cancellable()
			.mapNotNull(identity())
			.wrapRecover(recover::recover)
	}
}
