package com.norlazo.mobiletranslator.deeplapi.usecase

import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import factory.InstanceFactory
import inject.InstanceProvider
import kotlinx.coroutines.CoroutineDispatcher

class ShieldTokenDispatchUseCaseFactory(
	private val shieldTokenSystem: InstanceProvider<ShieldTokenManagerImpl>,
	private val ioDispatcher: InstanceProvider<CoroutineDispatcher>,
) : InstanceFactory<ShieldTokenDispatchUseCase> {
	/**
	 * Every get() returns a new use case, and each one builds its own feedback store around the
	 * shield token system.
	 */
	override fun get(): ShieldTokenDispatchUseCase = newInstance(shieldTokenSystem.get(), ioDispatcher.get())

	companion object {
		@JvmStatic
		fun create(
			shieldTokenSystem: InstanceProvider<ShieldTokenManagerImpl>,
			ioDispatcher: InstanceProvider<CoroutineDispatcher>,
		): ShieldTokenDispatchUseCaseFactory = ShieldTokenDispatchUseCaseFactory(shieldTokenSystem, ioDispatcher)

		// Reaches the internal constructor, so code outside the module can create the use case
		// through this factory.
		fun newInstance(
			shieldTokenSystem: ShieldTokenManagerImpl,
			ioDispatcher: CoroutineDispatcher,
		): ShieldTokenDispatchUseCase = ShieldTokenDispatchUseCase(shieldTokenSystem, ioDispatcher)
	}
}
