/*
 * Binds the injected DAO, use case, tracker and channel to the abstract properties of
 * SavedTranslationsFeature2, inheriting its reducer and subscriptions unchanged. The nested
 * Factory defines creation from a navigation channel alone.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.usecase.UserFeatureStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SavedTranslationsFeatureImpl2(
    override val favoriteDao: TranslationDao,
    override val favoritesLimitUseCase: UserFeatureStateUseCase,
    override val tracker: PageTracker,
    override val events: Channel<SystemAction>,
) : SavedTranslationsFeature2 {

    /**
     * Contract that lets callers create a feature while supplying only the channel.
     */
    interface Factory {
        fun createFeature(
            navigationChannel: Channel<SystemAction>,
        ): SavedTranslationsFeatureImpl2
    }
}
