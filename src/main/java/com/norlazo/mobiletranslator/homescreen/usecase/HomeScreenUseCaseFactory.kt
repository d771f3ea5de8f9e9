/*
 * Builds HomeScreenTabUseCase instances for dependency injection from three providers. get() reads
 * each provider only when called and hands the results to createUseCase, and create() only wraps
 * the providers without reading them, so no dependency is obtained until a use case is requested.
 */
package com.norlazo.mobiletranslator.homescreen.usecase

import com.norlazo.mobiletranslator.userfeature.service.UserFeatureStateFlow
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider

/**
 * Factory to provide a HomeScreenTabUseCase.
 */
class HomeScreenUseCaseFactory(
    private val userInfoService: Provider<UserFeatureStateFlow>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val homeScreenSettingsProvider: Provider<HomeScreenSettingsProvider>,
) : Factory<HomeScreenTabUseCase> {
    /**
     * Each call constructs a new use case; this factory keeps no instance between calls.
     */
    override fun get(): HomeScreenTabUseCase {
        return createUseCase(
            userInfoService.get(),
            ioDispatcher.get(),
            homeScreenSettingsProvider.get(),
        )
    }

    companion object UseCaseFactoryCompanion {

        /**
         * JvmStatic lets Java callers invoke create on the class itself without naming the
         * companion.
         */
        @JvmStatic
        fun create(
            userInfoService: Provider<UserFeatureStateFlow>,
            ioDispatcher: Provider<CoroutineDispatcher>,
            homeScreenSettingsProvider: Provider<HomeScreenSettingsProvider>,
        ): HomeScreenUseCaseFactory = HomeScreenUseCaseFactory(
            userInfoService, ioDispatcher, homeScreenSettingsProvider
        )

        /**
         * get() routes through here, so building from providers or from already-resolved values
         * constructs the use case the same way.
         */
        fun createUseCase(
            userInfoService: UserFeatureStateFlow,
            ioDispatcher: CoroutineDispatcher,
            homeScreenSettingsProvider: HomeScreenSettingsProvider,
        ): HomeScreenTabUseCase = HomeScreenTabUseCase(
            userInfoService,
            ioDispatcher,
            homeScreenSettingsProvider,
        )
    }
}
