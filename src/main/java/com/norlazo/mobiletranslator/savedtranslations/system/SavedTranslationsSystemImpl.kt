/*
 * Gives SavedTranslationsSystem its two dependencies through constructor injection, while the
 * reducer, initial state and subscriptions come from the interface's default methods.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import javax.inject.Inject

class SavedTranslationsSystemImpl @Inject constructor(
    override val userFeatureSetProvider: FeatureConsentRepository,
    private val translationHistoryEnabledService: TranslationHistoryStore,
) : SavedTranslationsSystem {
    /**
     * Exposes the injected store under the interface's member name.
     */
    override val translationHistoryService: TranslationHistoryStore
        get() = translationHistoryEnabledService
}
