/*
 * Dagger-style factory that holds injected providers and builds a new DeeplApiRepository on each
 * get. The create method wraps providers into a factory, and createService builds the repository
 * from dependencies that are already resolved. Both paths end in the same constructor call.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider

class DeeplApiRepositoryFactory(
    private val loginService: Provider<AuthRepository>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val serviceFactory: Provider<RequestExecutor>,
    private val apiSettingsProvider: Provider<ApiSettingsProvider>,
) : Factory<DeeplApiRepository> {
    /**
     * Each call resolves all four providers again, so this factory caches no instance.
     */
    override fun get() = createService(
        loginService = loginService.get(),
        userFeatureSetProvider = userFeatureSetProvider.get(),
        serviceFactory = serviceFactory.get(),
        apiSettingsProvider = apiSettingsProvider.get(),
    )

    companion object {
        // JvmStatic makes create a static method on the factory class for Java callers.
        @JvmStatic
        fun create(
            loginService: Provider<AuthRepository>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            serviceFactory: Provider<RequestExecutor>,
            apiSettingsProvider: Provider<ApiSettingsProvider>,
        ) = DeeplApiRepositoryFactory(
            loginService = loginService,
            userFeatureSetProvider = userFeatureSetProvider,
            serviceFactory = serviceFactory,
            apiSettingsProvider = apiSettingsProvider,
        )

        // Called by get, and usable directly when the dependencies are already in hand.
        fun createService(
            loginService: AuthRepository,
            userFeatureSetProvider: FeatureConsentRepository,
            serviceFactory: RequestExecutor,
            apiSettingsProvider: ApiSettingsProvider,
        ) = DeeplApiRepository(
            loginService = loginService,
            userFeatureSetProvider = userFeatureSetProvider,
            serviceFactory = serviceFactory,
            apiSettingsProvider = apiSettingsProvider,
        )
    }
}
