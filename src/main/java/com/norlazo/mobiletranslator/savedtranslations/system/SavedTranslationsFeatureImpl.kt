/*
 * Lets Dagger build SavedTranslationsFeature by constructor injection, supplying the two history
 * use cases and a PageTracker for the inherited tracker member; all behaviour comes from the
 * interface defaults.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.savedtranslations.usecase.ClearTranslationHistoryUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Inject

class SavedTranslationsFeatureImpl @Inject constructor(
    override val observeTranslationHistoryUseCase: TranslationHistoryUseCase,
    override val deleteTranslationHistoryOfActiveAccountUseCase: ClearTranslationHistoryUseCase,
    override val tracker: PageTracker
) : SavedTranslationsFeature
