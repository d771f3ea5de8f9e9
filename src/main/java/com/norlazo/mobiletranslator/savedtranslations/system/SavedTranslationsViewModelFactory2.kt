/*
 * Builds SavedTranslationsStore2 instances for a given library tab and navigation channel. The
 * class keeps seven Provider fields and resolves them only when createViewModel runs. It then
 * hands the resolved objects and the per-screen arguments to the companion's createWithNavigation,
 * which calls the store constructor. The companion's create wraps the same seven providers in a
 * factory, so no dependency is looked up until a store is requested.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider

/**
 * Holds Providers rather than instances, so building the factory resolves no dependency.
 */
class SavedTranslationsViewModelFactory2(
    private val favoriteStatusUseCase: Provider<SaveTranslationHistoryUseCase>,
    private val observeTranslationHistoryUseCase: Provider<TranslationHistoryUseCase>,
    private val observeFavoritesUseCase: Provider<ObserveFavoritesUseCase>,
    private val translator: Provider<TranslatorStore>,
    private val deleteSavedTranslationUseCase: Provider<SavedTranslationUseCase>,
    private val tracker: Provider<PageTracker>,
    private val reducedEventTracker: Provider<StatisticsListener>
) {

    /**
     * Calls get() on every provider on each call, so two stores made from one factory get whatever
     * each provider returns at those two moments. The tab and channel are not kept in the factory
     * and must be given on every call; the channel is passed through unchanged and is neither
     * created nor closed here.
     */
    fun createViewModel(
        savedTranslationType: LibraryTab,
        navigationChannel: Channel<SystemAction>,
    ): SavedTranslationsStore2 {
        return Factory.createWithNavigation(
            favoriteStatusUseCase = favoriteStatusUseCase.get(),
            observeTranslationHistoryUseCase = observeTranslationHistoryUseCase.get(),
            observeFavoritesUseCase = observeFavoritesUseCase.get(),
            translator = translator.get(),
            deleteSavedTranslationUseCase = deleteSavedTranslationUseCase.get(),
            tracker = tracker.get(),
            reducedEventTracker = reducedEventTracker.get(),
            savedTranslationType = savedTranslationType,
            navigationChannel = navigationChannel
        )
    }

    companion object Factory {
        @JvmStatic
        fun create(
            favoriteStatusUseCase: Provider<SaveTranslationHistoryUseCase>,
            observeTranslationHistoryUseCase: Provider<TranslationHistoryUseCase>,
            observeFavoritesUseCase: Provider<ObserveFavoritesUseCase>,
            translator: Provider<TranslatorStore>,
            deleteSavedTranslationUseCase: Provider<SavedTranslationUseCase>,
            tracker: Provider<PageTracker>,
            reducedEventTracker: Provider<StatisticsListener>,
        ) =
            SavedTranslationsViewModelFactory2(
                favoriteStatusUseCase = favoriteStatusUseCase,
                observeTranslationHistoryUseCase = observeTranslationHistoryUseCase,
                observeFavoritesUseCase = observeFavoritesUseCase,
                translator = translator,
                deleteSavedTranslationUseCase = deleteSavedTranslationUseCase,
                tracker = tracker,
                reducedEventTracker = reducedEventTracker
            )

        /**
         * Takes already resolved instances, so a store can be built here without any Provider;
         * each reference is passed on as given.
         */
        fun createWithNavigation(
            favoriteStatusUseCase: SaveTranslationHistoryUseCase,
            observeTranslationHistoryUseCase: TranslationHistoryUseCase,
            observeFavoritesUseCase: ObserveFavoritesUseCase,
            translator: TranslatorStore,
            deleteSavedTranslationUseCase: SavedTranslationUseCase,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            savedTranslationType: LibraryTab,
            navigationChannel: Channel<SystemAction>,
        ): SavedTranslationsStore2 {
            // Every argument is passed by name, so each value reaches the same-named constructor
            // parameter whatever the order. The names do not follow the types:
            // favoriteStatusUseCase carries a SaveTranslationHistoryUseCase.
            return SavedTranslationsStore2(
                favoriteStatusUseCase = favoriteStatusUseCase,
                observeTranslationHistoryUseCase = observeTranslationHistoryUseCase,
                observeFavoritesUseCase = observeFavoritesUseCase,
                translator = translator,
                deleteSavedTranslationUseCase = deleteSavedTranslationUseCase,
                tracker = tracker,
                reducedEventTracker = reducedEventTracker,
                savedTranslationType = savedTranslationType,
                navigationChannel = navigationChannel
            )
        }
    }
}
