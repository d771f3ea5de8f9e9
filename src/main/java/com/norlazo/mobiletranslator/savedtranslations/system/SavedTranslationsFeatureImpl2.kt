package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.usecase.UserFeatureStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.channels.j_2

/**
 * Holds the injected members only. The reducer, subscriptions and initial state all come from the
 * defaults in SavedTranslationsFeature2.
 */
class SavedTranslationsFeatureImpl2(
    override val favoriteDao: TranslationHistoryDao,
    override val favoritesLimitUseCase: UserFeatureStateUseCase,
    override val tracker: PageTracker,
    override val navigationChannel: j_2<Any>,
) : SavedTranslationsFeature2 {

    /**
     * The caller supplies the navigation channel at creation time.
     */
    interface Factory {
        fun createFeature(
            navigationChannel: j_2<Any>,
        ): SavedTranslationsFeatureImpl2
    }
}
