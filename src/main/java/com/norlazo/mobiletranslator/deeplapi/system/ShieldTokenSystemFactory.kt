package com.norlazo.mobiletranslator.deeplapi.system

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher
import factory.InstanceFactory
import inject.InstanceProvider

class ShieldTokenSystemFactory(
	private val shieldTokenService: InstanceProvider<ShieldTokenFetcher>,
	private val appLifecycle: InstanceProvider<LifecycleStateHolder>,
	private val cookieStore: InstanceProvider<CookieStore>,
) : InstanceFactory<ShieldTokenManagerImpl> {
	/**
	 * Each call resolves all three providers again and returns a new ShieldTokenManagerImpl; the
	 * factory keeps no instance of its own.
	 */
	override fun get(): ShieldTokenManagerImpl = newInstance(shieldTokenService.get(), appLifecycle.get(), cookieStore.get())

	companion object {
		@JvmStatic
		fun create(
			shieldTokenService: InstanceProvider<ShieldTokenFetcher>,
			appLifecycle: InstanceProvider<LifecycleStateHolder>,
			cookieStore: InstanceProvider<CookieStore>,
		): ShieldTokenSystemFactory = ShieldTokenSystemFactory(shieldTokenService, appLifecycle, cookieStore)

		// Builds from dependencies that are already resolved, skipping the providers; get() goes
		// through here.
		fun newInstance(
			shieldTokenService: ShieldTokenFetcher,
			appLifecycle: LifecycleStateHolder,
			cookieStore: CookieStore,
		): ShieldTokenManagerImpl = ShieldTokenManagerImpl(shieldTokenService, appLifecycle, cookieStore)
	}
}
