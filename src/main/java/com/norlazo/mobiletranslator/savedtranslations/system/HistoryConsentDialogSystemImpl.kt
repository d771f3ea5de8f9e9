package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSourceAction
import kotlinx.coroutines.channels.j_2

class HistoryConsentDialogSystemImpl(
    override val observeNextSuccessfulTranslationUseCase: TranslationStateUseCase,
    override val translationHistoryEnabledService: TranslationHistoryStore,
    override val tracker: PageTracker,
    private val navigationChannel: j_2<EventSourceAction>,
) : HistoryConsentDialogSystem {
    interface HistoryConsentDialogSystemFactory {
        fun create(navigationChannel: j_2<EventSourceAction>): HistoryConsentDialogSystemImpl
    }

    /**
     * Returns the channel given at construction, so every instance emits to the channel its
     * creator supplied.
     */
    override fun getEvents(): j_2<EventSourceAction> {
        return navigationChannel
    }
}
