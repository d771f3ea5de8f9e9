package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2
import p7.a_2

/**
 * Each dependency is kept wrapped and only unwrapped with get() inside createViewModel, so
 * building this factory resolves none of them.
 */
class SavedTranslationsViewModelFactory2(
    private val favoriteStatusUseCase: a_2<SaveTranslationHistoryUseCase>,
    private val observeTranslationHistoryUseCase: a_2<TranslationHistoryUseCase>,
    private val observeFavoritesUseCase: a_2<ObserveFavoritesUseCase>,
    private val translator: a_2<TranslatorStore>,
    private val deleteSavedTranslationUseCase: a_2<SavedTranslationUseCase>,
    private val tracker: a_2<PageTracker>,
    private val reducedEventTracker: a_2<StatisticsListener>
) {

    /**
     * The tab and navigation channel are per-call arguments rather than constructor dependencies.
     * Every call returns a new SavedTranslationsStore2.
     */
    fun createViewModel(
        savedTranslationType: LibraryTab,
        navigationChannel: j_2<FMirrorScreen>,
    ): SavedTranslationsStore2 {
        // get() is called on every dependency for each store built, so this factory keeps no
        // resolved instance between calls.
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
            favoriteStatusUseCase: a_2<SaveTranslationHistoryUseCase>,
            observeTranslationHistoryUseCase: a_2<TranslationHistoryUseCase>,
            observeFavoritesUseCase: a_2<ObserveFavoritesUseCase>,
            translator: a_2<TranslatorStore>,
            deleteSavedTranslationUseCase: a_2<SavedTranslationUseCase>,
            tracker: a_2<PageTracker>,
            reducedEventTracker: a_2<StatisticsListener>,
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
         * Takes already-resolved instances and forwards them unchanged by name, so a store can be
         * built from plain objects without the wrapped form.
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
            navigationChannel: j_2<FMirrorScreen>,
        ): SavedTranslationsStore2 {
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
