/*
 * The concrete consent dialog system adds no behaviour beyond the interface. It stores the
 * injected dependencies and exposes the navigation channel passed at construction as its
 * EventSource events.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class HistoryConsentDialogSystemImpl(
    override val observeNextSuccessfulTranslationUseCase: TranslationStateUseCase,
    override val translationHistoryEnabledService: TranslationHistoryStore,
    override val tracker: PageTracker,
    private val navigationChannel: Channel<SystemAction>,
) : HistoryConsentDialogSystem {
    /**
     * Only the channel is passed here because the other three dependencies are supplied by
     * injection.
     */
    interface HistoryConsentDialogSystemFactory {
        fun create(navigationChannel: Channel<SystemAction>): HistoryConsentDialogSystemImpl
    }

    /**
     * The getter returns the constructor's channel on every access; the caller that created the
     * channel owns it.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel
}
