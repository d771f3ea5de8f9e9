/*
 * Holds javax.inject Providers for the system's three injected dependencies. It builds a
 * HistoryConsentDialogSystemImpl once it is given the one runtime value, the navigation channel.
 * The static create wraps the three providers without resolving them. newInstance calls the
 * constructor with values that are already resolved. provide resolves each provider when it is
 * called and forwards the results, with the channel, to newInstance.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider

class HistoryConsentDialogSystemProvider (
    private val observeNextSuccessfulTranslationUseCase: Provider<TranslationStateUseCase>,
    private val translationHistoryEnabledService: Provider<TranslationHistoryStore>,
    private val tracker: Provider<PageTracker>,
) {
    companion object {
        @JvmStatic
        fun create(
            observeNextSuccessfulTranslationUseCase: Provider<TranslationStateUseCase>,
            translationHistoryEnabledService: Provider<TranslationHistoryStore>,
            tracker: Provider<PageTracker>,
        ): HistoryConsentDialogSystemProvider =
            HistoryConsentDialogSystemProvider(observeNextSuccessfulTranslationUseCase, translationHistoryEnabledService, tracker)

        fun newInstance(
            observeNextSuccessfulTranslationUseCase: TranslationStateUseCase,
            translationHistoryEnabledService: TranslationHistoryStore,
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>,
        ): HistoryConsentDialogSystemImpl =
            HistoryConsentDialogSystemImpl(
                observeNextSuccessfulTranslationUseCase,
                translationHistoryEnabledService,
                tracker,
                navigationChannel,
            )
    }

    /**
     * Each call calls get on all three providers. Whether systems share the use case, store or
     * tracker therefore depends on how those providers are bound.
     */
    fun provide(navigationChannel: Channel<SystemAction>): HistoryConsentDialogSystemImpl {
        return newInstance(
            observeNextSuccessfulTranslationUseCase.get(),
            translationHistoryEnabledService.get(),
            tracker.get(),
            navigationChannel,
        )
    }
}
