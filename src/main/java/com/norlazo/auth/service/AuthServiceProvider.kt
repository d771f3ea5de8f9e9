/*
 * Builds LoginFlow objects for dependency injection. The class holds one Provider for each
 * dependency. get() resolves every provider at call time and passes the values to newInstance,
 * which calls the LoginFlow constructor. The tracker is handled differently: it is wrapped by
 * DoubleCheck.lazy, so the PageTracker is only fetched when LoginFlow first uses it, and the same
 * instance is reused after that. create wraps the same seven providers in a new factory. Nothing
 * is cached between get() calls, so each call builds a new LoginFlow.
 */
package com.norlazo.auth.service

import android.content.Context
import app.auth.RedirectUri
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import dagger.Lazy
import dagger.internal.DoubleCheck
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import net.openid.appauth.AuthorizationService

class AuthServiceProvider(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
    private val authService: Provider<AuthorizationService>,
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
    private val redirectUri: Provider<RedirectUri>,
    private val tracker: Provider<PageTracker>,
    private val context: Provider<Context>,
) : Factory<LoginFlow> {

    override fun get(): LoginFlow {
        // The providers are resolved again on every call, so whether two LoginFlow instances share
        // a dependency depends on how that Provider is scoped.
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
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
            authService: Provider<AuthorizationService>,
            loginSettingsProvider: Provider<LoginSettingsDataStore>,
            redirectUri: Provider<RedirectUri>,
            tracker: Provider<PageTracker>,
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
         * Arguments are passed to LoginFlow by position, so this parameter order must stay in line
         * with its constructor.
         */
        fun newInstance(
            ioDispatcher: CoroutineDispatcher,
            loginEnvironmentProvider: CustomEnvironmentProvider,
            authService: AuthorizationService,
            loginSettingsProvider: LoginSettingsDataStore,
            redirectUri: RedirectUri,
            tracker: Lazy<PageTracker>,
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
