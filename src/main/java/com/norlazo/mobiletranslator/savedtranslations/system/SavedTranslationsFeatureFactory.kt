package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import javax.inject.Provider
import kotlinx.coroutines.channels.j_2

class SavedTranslationsFeatureFactory(
    private val translationHistoryStatusService: Provider<TranslationHistoryStore>
) {
    /**
     * get() is called on each createFeature, so the store is resolved when a feature is built, not
     * when this factory is built.
     */
    fun createFeature(navigationChannel: j_2<Any>): ConsentSettingsFeatureImpl =
        newInstance(translationHistoryStatusService = translationHistoryStatusService.get(), navigationChannel = navigationChannel)

    companion object {
        @JvmStatic
        fun createFactory(
            translationHistoryStatusService: Provider<TranslationHistoryStore>
        ): SavedTranslationsFeatureFactory =
            SavedTranslationsFeatureFactory(translationHistoryStatusService)

        // Takes the store directly and skips the Provider, for callers that already hold an
        // instance.
        fun newInstance(
            translationHistoryStatusService: TranslationHistoryStore,
            navigationChannel: j_2<Any>
        ): ConsentSettingsFeatureImpl =
            ConsentSettingsFeatureImpl(translationHistoryStatusService, navigationChannel)
    }
}
