package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import kotlinx.coroutines.channels.j_2

/**
 * Holds the fixed dependencies; only the channel varies per system, so it arrives at creation
 * time.
 */
class SpeechSystemProvider(
    private val textTransformer: p7.a_2<ResultStore<TranslationState>>,
    private val speechRecognitionService: p7.a_2<SpeechRecognitionHelper>,
    private val tracker: p7.a_2<PageTracker>,
    private val reducedEventTracker: p7.a_2<StatisticsListener>,
) {
    /**
     * Each call resolves all four dependencies anew and returns a new system bound to the given
     * channel.
     */
    fun createSpeechSystem(navigationChannel: j_2<Any>): SpeechSystemImpl =
        createSpeechSystem(
            textTransformer.get(),
            speechRecognitionService.get(),
            tracker.get(),
            reducedEventTracker.get(),
            navigationChannel,
        )

    companion object {
        @JvmStatic
        fun create(
            textTransformer: p7.a_2<ResultStore<TranslationState>>,
            speechRecognitionService: p7.a_2<SpeechRecognitionHelper>,
            tracker: p7.a_2<PageTracker>,
            reducedEventTracker: p7.a_2<StatisticsListener>,
        ): SpeechSystemProvider {
            return SpeechSystemProvider(
                textTransformer,
                speechRecognitionService,
                tracker,
                reducedEventTracker,
            )
        }

        fun createSpeechSystem(
            textTransformer: ResultStore<TranslationState>,
            speechRecognitionService: SpeechRecognitionHelper,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: j_2<Any>,
        ): SpeechSystemImpl {
            // Positional arguments must follow the SpeechSystemImpl constructor order.
            return SpeechSystemImpl(
                textTransformer,
                speechRecognitionService,
                tracker,
                reducedEventTracker,
                navigationChannel,
            )
        }
    }
}
