/*
 * Supplies ShieldTokenDispatchUseCase instances from providers of the shield token manager and the
 * IO dispatcher.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class ShieldTokenDispatchUseCaseFactory(
	private val shieldTokenSystem: Provider<ShieldTokenManagerImpl>,
	private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<ShieldTokenDispatchUseCase> {
	/**
	 * Resolves both providers on each call, so every use case gets whatever objects the providers
	 * return and builds its own feedback store.
	 */
	override fun get(): ShieldTokenDispatchUseCase = newInstance(shieldTokenSystem.get(), ioDispatcher.get())

	companion object {
		// Only wraps the providers without resolving them.
		@JvmStatic
		fun create(
			shieldTokenSystem: Provider<ShieldTokenManagerImpl>,
			ioDispatcher: Provider<CoroutineDispatcher>,
		): ShieldTokenDispatchUseCaseFactory = ShieldTokenDispatchUseCaseFactory(shieldTokenSystem, ioDispatcher)

		fun newInstance(
			shieldTokenSystem: ShieldTokenManagerImpl,
			ioDispatcher: CoroutineDispatcher,
		): ShieldTokenDispatchUseCase = ShieldTokenDispatchUseCase(shieldTokenSystem, ioDispatcher)
	}
}
