/*
 * Builds a saved-translations list system whose dependencies are split between graph-injected
 * services and two values given per instance. Dagger constructs it through the assisted Factory,
 * which supplies the library tab and the navigation channel at creation time. Every overridden
 * member simply returns one of the constructor parameters, so the behaviour itself comes from
 * SavedTranslationsListSystem. Several parameters carry names different from the members they
 * back.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SavedTranslationUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SavedTranslationsStore2 @AssistedInject constructor(
    private val favoriteStatusUseCase: SaveTranslationHistoryUseCase,
    private val observeTranslationHistoryUseCase: TranslationHistoryUseCase,
    override val observeFavoritesUseCase: ObserveFavoritesUseCase,
    private val translator: TranslatorStore,
    override val deleteSavedTranslationUseCase: SavedTranslationUseCase,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
    @Assisted private val savedTranslationType: LibraryTab,
    @Assisted private val navigationChannel: Channel<SystemAction>,
) : SavedTranslationsListSystem {
    /**
     * The private parameters are exposed under the interface's member names through getters, so
     * each read returns the same injected instance.
     */
    override val toggleFavoriteUseCase: SaveTranslationHistoryUseCase
        get() = favoriteStatusUseCase
    override val observeHistoryUseCase: TranslationHistoryUseCase
        get() = observeTranslationHistoryUseCase
    override val commonContext: TranslatorStore
        get() = translator
    /**
     * Statistics are reported through the listener injected as reducedEventTracker, not through
     * the PageTracker held in tracker.
     */
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker
    override val translationType: LibraryTab
        get() = savedTranslationType
    /**
     * Events written to this channel reach whoever passed it to Factory.create, so the sender and
     * the receiver share the one instance.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    @AssistedFactory
    interface Factory {
        fun create(
            savedTranslationType: LibraryTab,
            navigationChannel: Channel<SystemAction>,
        ): SavedTranslationsStore2
    }
}
