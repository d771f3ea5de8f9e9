/*
 * Builds SignUpSystemImpl instances by hand from javax.inject Providers, adding the caller's
 * navigation channel to the injected dependencies. The static create wraps the four providers.
 * createSignUpSystem then resolves each provider and hands the results to createSignUpSystemImpl,
 * which calls the constructor. SignUpSystemFactory delegates to this class.
 */
package com.norlazo.auth.system

import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SignUpSystemProvider(
    private val commonClientInfo: Provider<CommonClientInfo>,
    private val loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
    private val tracker: Provider<PageTracker>,
) {
    /**
     * Calls get on every provider on each call, so whether two systems share a dependency instance
     * depends on how each Provider is bound.
     */
    fun createSignUpSystem(navigationChannel: Channel<SystemAction>): SignUpSystemImpl {
        return createSignUpSystemImpl(
            commonClientInfo = commonClientInfo.get(),
            loginEnvironmentProvider = loginEnvironmentProvider.get(),
            loginSettingsProvider = loginSettingsProvider.get(),
            tracker = tracker.get(),
            navigationChannel = navigationChannel
        )
    }

    companion object {
        @JvmStatic
        fun create(
            commonClientInfo: Provider<CommonClientInfo>,
            loginEnvironmentProvider: Provider<CustomEnvironmentProvider>,
            loginSettingsProvider: Provider<LoginSettingsDataStore>,
            tracker: Provider<PageTracker>,
        ): SignUpSystemProvider {
            return SignUpSystemProvider(commonClientInfo, loginEnvironmentProvider, loginSettingsProvider, tracker)
        }

        /**
         * Takes already-resolved values, so a system can be built without Providers. The
         * constructor call below is positional, so its argument order must match the
         * SignUpSystemImpl constructor.
         */
        fun createSignUpSystemImpl(
            commonClientInfo: CommonClientInfo,
            loginEnvironmentProvider: CustomEnvironmentProvider,
            loginSettingsProvider: LoginSettingsDataStore,
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>,
        ): SignUpSystemImpl {
            return SignUpSystemImpl(commonClientInfo, loginEnvironmentProvider, loginSettingsProvider, tracker, navigationChannel)
        }
    }
}
