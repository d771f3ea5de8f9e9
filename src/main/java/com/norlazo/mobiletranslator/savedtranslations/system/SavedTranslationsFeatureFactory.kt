/*
 * Builds ConsentSettingsFeatureImpl instances. createFeature reads a TranslationHistoryStore from
 * the injected provider on each call and passes it, with the caller's navigation channel, to
 * newInstance, which calls the constructor. createFactory is a static entry point that only wraps
 * the provider.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SavedTranslationsFeatureFactory(
    private val translationHistoryStatusService: Provider<TranslationHistoryStore>
) {
    /**
     * get runs once per feature rather than once per factory, so whether features share a store
     * depends on the provider's binding.
     */
    fun createFeature(navigationChannel: Channel<SystemAction>): ConsentSettingsFeatureImpl =
        newInstance(translationHistoryStatusService = translationHistoryStatusService.get(), navigationChannel = navigationChannel)

    companion object {
        @JvmStatic
        fun createFactory(
            translationHistoryStatusService: Provider<TranslationHistoryStore>
        ): SavedTranslationsFeatureFactory =
            SavedTranslationsFeatureFactory(translationHistoryStatusService)

        fun newInstance(
            translationHistoryStatusService: TranslationHistoryStore,
            navigationChannel: Channel<SystemAction>
        ): ConsentSettingsFeatureImpl =
            ConsentSettingsFeatureImpl(translationHistoryStatusService, navigationChannel)
    }
}
