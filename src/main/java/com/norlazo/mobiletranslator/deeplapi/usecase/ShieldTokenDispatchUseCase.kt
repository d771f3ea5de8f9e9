/*
 * Loads a shield token by sending a refresh event to a feedback store built around
 * ShieldTokenManagerImpl, then reduces the state the store ends in to an optional error.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManager
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted

class ShieldTokenDispatchUseCase internal constructor(
	shieldTokenSystem: ShieldTokenManagerImpl,
	ioDispatcher: CoroutineDispatcher,
) : Disposable, ShieldTokenLoader {

	/**
	 * Built once per use case from the IO dispatcher, the manager and an undelivered-event
	 * handler, with eager sharing.
	 */
	private val dispatcher = DefaultFeedbackStore(
		ioDispatcher,
		shieldTokenSystem,
		undeliveredEventHandler(),
		SharingStarted.Eagerly,
	)

	override fun dispose() {
	}

	/**
	 * Requests a token refresh and waits until the shield token system is idle again.
	 * Returns the error of a failed refresh, or null.
	 */
	override suspend fun load(): ApiError? {
		val loop = dispatcher.scope

		val result = loop.sendAndMap(ShieldTokenManager.ShieldTokenEvent.TokenRefreshRequested) {
			it is ShieldTokenManager.ShieldTokenState.Idle
		}

		// A result that is not Idle makes the safe cast yield null, so load then returns null,
		// just as it does for an Idle state without failure info.
		val idle = result as? ShieldTokenManager.ShieldTokenState.Idle
		return idle?.failedInfo?.error
	}
}
