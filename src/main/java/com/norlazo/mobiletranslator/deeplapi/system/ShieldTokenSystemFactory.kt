/*
 * Builds ShieldTokenManagerImpl instances from a token fetcher, a lifecycle state holder and a
 * cookie store, each supplied through a Provider.
 */
package com.norlazo.mobiletranslator.deeplapi.system

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher
import dagger.internal.Factory
import javax.inject.Provider

class ShieldTokenSystemFactory(
	private val shieldTokenService: Provider<ShieldTokenFetcher>,
	private val appLifecycle: Provider<LifecycleStateHolder>,
	private val cookieStore: Provider<CookieStore>,
) : Factory<ShieldTokenManagerImpl> {
	/**
	 * Resolves all three providers on every call and constructs a new manager each time, so this
	 * factory caches nothing.
	 */
	override fun get(): ShieldTokenManagerImpl = newInstance(shieldTokenService.get(), appLifecycle.get(), cookieStore.get())

	companion object {
		// Only stores the providers; none of them is resolved until get is called.
		@JvmStatic
		fun create(
			shieldTokenService: Provider<ShieldTokenFetcher>,
			appLifecycle: Provider<LifecycleStateHolder>,
			cookieStore: Provider<CookieStore>,
		): ShieldTokenSystemFactory = ShieldTokenSystemFactory(shieldTokenService, appLifecycle, cookieStore)

		fun newInstance(
			shieldTokenService: ShieldTokenFetcher,
			appLifecycle: LifecycleStateHolder,
			cookieStore: CookieStore,
		): ShieldTokenManagerImpl = ShieldTokenManagerImpl(shieldTokenService, appLifecycle, cookieStore)
	}
}
