package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.navigation.UiEvent
import kotlinx.coroutines.channels.Channel

/**
 * This binds the constructor arguments to the members TranslatorScreenSystem requires. All event
 * handling comes from the interface defaults.
 */
class TranslatorScreenSystemImpl(
    translatorScreenSystemService: TranslatorFeedbackFactory,
    reducedEventTracker: StatisticsListener,
    navigationChannel: Channel<UiEvent>
) : TranslatorScreenSystem {

    override val translatorService: TranslatorFeedbackFactory = translatorScreenSystemService
    override val statisticsReporter: StatisticsListener = reducedEventTracker
    override val events: Channel<UiEvent> = navigationChannel

    /**
     * The caller supplies only the channel. The other dependencies are filled in by the
     * implementation.
     */
    interface ScreenSystemFactory {
        fun create(
            events: Channel<UiEvent>
        ): TranslatorScreenSystemImpl
    }
}
