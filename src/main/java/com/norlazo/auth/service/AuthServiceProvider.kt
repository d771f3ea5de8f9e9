package com.norlazo.auth.service

import android.content.Context
import app.auth.RedirectUri
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import dagger.Lazy
import dagger.internal.DoubleCheck
import com.norlazo.auth.service.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import net.openid.appauth.h_2

/**
 * Builds a new LoginFlow on every get(); nothing is cached here.
 */
class AuthServiceProvider(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
    private val authService: Provider<h_2>,
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
    private val redirectUri: Provider<RedirectUri>,
    private val tracker: Provider<Any>,
    private val context: Provider<Context>,
) : Factory<LoginFlow> {

    override fun get(): LoginFlow {
        // Providers are resolved on each call. The tracker is wrapped by DoubleCheck.lazy, so it
        // is fetched only on first use and then reused.
        return newInstance(
            ioDispatcher.get(),
            loginEnvironmentProvider.get(),
            authService.get(),
            loginSettingsProvider.get(),
            redirectUri.get(),
            DoubleCheck.lazy(tracker),
            context.get(),
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use AuthServiceProvider.create without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
            authService: Provider<h_2>,
            loginSettingsProvider: Provider<LoginSettingsDataStore>,
            redirectUri: Provider<RedirectUri>,
            tracker: Provider<Any>,
            context: Provider<Context>,
        ): AuthServiceProvider = AuthServiceProvider(
            ioDispatcher,
            loginEnvironmentProvider,
            authService,
            loginSettingsProvider,
            redirectUri,
            tracker,
            context,
        )

        /**
         * Takes already resolved values, so a LoginFlow can be built without providers. The
         * tracker must be passed as a Lazy.
         */
        fun newInstance(
            ioDispatcher: CoroutineDispatcher,
            loginEnvironmentProvider: CustomEnvironmentProvider,
            authService: h_2,
            loginSettingsProvider: LoginSettingsDataStore,
            redirectUri: RedirectUri,
            tracker: Lazy<Any>,
            context: Context,
        ): LoginFlow = LoginFlow(
            ioDispatcher,
            loginEnvironmentProvider,
            authService,
            loginSettingsProvider,
            redirectUri,
            tracker,
            context,
        )
    }
}
