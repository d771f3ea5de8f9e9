/*
 * Dagger-style factory for TermbaseService that holds four javax.inject Providers rather than the
 * dependencies themselves. get resolves every provider on each call and passes the values to
 * createTermbaseService, which calls the constructor. No instance is cached here, so each get
 * returns a new TermbaseService; whether its dependencies are shared depends on the providers
 * given to create.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory to create new instances of [TermbaseService].
 */
class TermbaseServiceProvider(
    private val termbaseApi: Provider<app.network.termbase.TermbaseService>,
    private val connectivityHelper: Provider<ConnectivityHelper>,
    private val loginService: Provider<AuthRepository>,
    private val apiSettingsProvider: Provider<ApiSettingsProvider>,
) : Factory<TermbaseService> {
    /**
     * Each provider is queried anew on every call, in constructor parameter order.
     */
    override fun get(): TermbaseService =
        createTermbaseService(
            termbaseApi.get(),
            connectivityHelper.get(),
            loginService.get(),
            apiSettingsProvider.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            termbaseApi: Provider<app.network.termbase.TermbaseService>,
            connectivityHelper: Provider<ConnectivityHelper>,
            loginService: Provider<AuthRepository>,
            apiSettingsProvider: Provider<ApiSettingsProvider>,
        ): TermbaseServiceProvider =
            TermbaseServiceProvider(
                termbaseApi,
                connectivityHelper,
                loginService,
                apiSettingsProvider,
            )

        // Builds the service from dependencies that are already resolved, so it can be used
        // without any Provider.
        fun createTermbaseService(
            termbaseApi: app.network.termbase.TermbaseService,
            connectivityHelper: ConnectivityHelper,
            loginService: AuthRepository,
            apiSettingsProvider: ApiSettingsProvider,
        ) = TermbaseService(
            termbaseApi,
            connectivityHelper,
            loginService,
            apiSettingsProvider,
        )
    }
}
