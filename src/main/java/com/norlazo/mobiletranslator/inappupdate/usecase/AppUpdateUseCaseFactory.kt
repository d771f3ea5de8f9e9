/*
 * Builds AppUpdateUseCase instances for Dagger from two injected providers. create wraps the
 * providers in a factory, and get resolves both providers each time it is called before handing
 * them to newInstance, so every call to get returns a new use case.
 */
package com.norlazo.mobiletranslator.inappupdate.usecase

import com.google.android.play.core.appupdate.AppUpdateManager
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import javax.inject.Provider
import proto.debug.DebugSettings

class AppUpdateUseCaseFactory(
    private val appUpdateManagerProvider: Provider<AppUpdateManager>,
    private val debugSettingsProviderProvider: Provider<DataStoreProvider<DebugSettings>>
) : Factory<AppUpdateUseCase> {
    override fun get(): AppUpdateUseCase {
        return newInstance(
            appUpdateManagerProvider.get(),
            debugSettingsProviderProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            appUpdateManagerProvider: Provider<AppUpdateManager>,
            debugSettingsProviderProvider: Provider<DataStoreProvider<DebugSettings>>
        ): AppUpdateUseCaseFactory {
            return AppUpdateUseCaseFactory(
                appUpdateManagerProvider,
                debugSettingsProviderProvider
            )
        }

        /**
         * Constructs the use case directly from already resolved dependencies, and get routes
         * through here so both paths build it the same way.
         */
        fun newInstance(
            appUpdateManager: AppUpdateManager,
            debugSettingsProvider: DataStoreProvider<DebugSettings>
        ): AppUpdateUseCase {
            return AppUpdateUseCase(appUpdateManager, debugSettingsProvider)
        }
    }
}
