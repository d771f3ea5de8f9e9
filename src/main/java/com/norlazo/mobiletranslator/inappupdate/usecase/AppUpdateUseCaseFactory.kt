package com.norlazo.mobiletranslator.inappupdate.usecase

import appupdate.AppUpdateManager
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import di.Factory
import inject.Provider

/**
 * Every get() call asks both providers again and builds a new AppUpdateUseCase.
 */
class AppUpdateUseCaseFactory(
    private val appUpdateManagerProvider: Provider<AppUpdateManager>,
    private val debugSettingsProviderProvider: Provider<DataStoreProvider>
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
            debugSettingsProviderProvider: Provider<DataStoreProvider>
        ): AppUpdateUseCaseFactory {
            return AppUpdateUseCaseFactory(
                appUpdateManagerProvider,
                debugSettingsProviderProvider
            )
        }

        /**
         * Builds the use case from dependencies already in hand, without going through the
         * providers.
         */
        fun newInstance(
            appUpdateManager: AppUpdateManager,
            debugSettingsProvider: DataStoreProvider
        ): AppUpdateUseCase {
            return AppUpdateUseCase(appUpdateManager, debugSettingsProvider)
        }
    }
}
