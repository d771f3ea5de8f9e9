/*
 * Builds SavedTranslationsFeatureImpl2 instances. The factory holds javax.inject Providers and
 * resolves each one only when createFeature is called, while the caller supplies the navigation
 * channel. The companion create wraps the providers into a factory. The companion createFeature
 * does the actual wiring from already resolved dependencies.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.usecase.UserFeatureStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider

class SavedTranslationsFeatureFactory2(
    private val favoriteDao: Provider<TranslationDao>,
    private val favoritesLimitUseCase: Provider<UserFeatureStateUseCase>,
    private val tracker: Provider<PageTracker>,
) {
    /**
     * Calls get() on every provider for each feature created. Whether features share instances
     * depends on the providers.
     */
    fun createFeature(
        navigationChannel: Channel<SystemAction>,
    ): SavedTranslationsFeatureImpl2 {
        // The Companion qualifier targets the four-argument overload that takes resolved
        // dependencies.
        return Companion.createFeature(
            favoriteDao = favoriteDao.get(),
            favoritesLimitUseCase = favoritesLimitUseCase.get(),
            tracker = tracker.get(),
            navigationChannel = navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            favoriteDao: Provider<TranslationDao>,
            favoritesLimitUseCase: Provider<UserFeatureStateUseCase>,
            tracker: Provider<PageTracker>,
        ): SavedTranslationsFeatureFactory2 {
            return SavedTranslationsFeatureFactory2(
                favoriteDao = favoriteDao,
                favoritesLimitUseCase = favoritesLimitUseCase,
                tracker = tracker,
            )
        }

        fun createFeature(
            favoriteDao: TranslationDao,
            favoritesLimitUseCase: UserFeatureStateUseCase,
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>,
        ): SavedTranslationsFeatureImpl2 {
            // The caller's navigation channel becomes the feature's events property.
            return SavedTranslationsFeatureImpl2(
                favoriteDao = favoriteDao,
                favoritesLimitUseCase = favoritesLimitUseCase,
                tracker = tracker,
                events = navigationChannel,
            )
        }
    }
}
