/*
 * Builds SpeechInputFlowImpl instances from injected providers plus a navigation channel given on
 * each call. createSpeechInputFlow resolves every provider at call time and hands the results to
 * the static createSpeechInputFlowImpl, which does the plain constructor wiring. create is a
 * static constructor for callers that want a factory method.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechInputFlowFactory(
    private val textTransformerProvider: Provider<ResultStore>,
    private val speechRecognitionServiceProvider: Provider<SpeechRecognitionHelper>,
    private val reducedEventTrackerProvider: Provider<StatisticsListener>,
) {
    /**
     * Providers are read on every call, not at construction, so each flow gets whatever instances
     * the providers return at that moment, while the caller supplies the channel.
     */
    fun createSpeechInputFlow(navigationChannel: Channel<SystemAction>): SpeechInputFlowImpl {
        return createSpeechInputFlowImpl(
            textTransformer = textTransformerProvider.get(),
            speechRecognitionService = speechRecognitionServiceProvider.get(),
            reducedEventTracker = reducedEventTrackerProvider.get(),
            navigationChannel = navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            textTransformerProvider: Provider<ResultStore>,
            speechRecognitionServiceProvider: Provider<SpeechRecognitionHelper>,
            reducedEventTrackerProvider: Provider<StatisticsListener>,
        ): SpeechInputFlowFactory {
            return SpeechInputFlowFactory(
                textTransformerProvider = textTransformerProvider,
                speechRecognitionServiceProvider = speechRecognitionServiceProvider,
                reducedEventTrackerProvider = reducedEventTrackerProvider,
            )
        }

        /**
         * Takes resolved dependencies instead of providers, so a flow can be built without any
         * Provider wrapping.
         */
        fun createSpeechInputFlowImpl(
            textTransformer: ResultStore,
            speechRecognitionService: SpeechRecognitionHelper,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): SpeechInputFlowImpl {
            return SpeechInputFlowImpl(
                textTransformer = textTransformer,
                speechRecognitionService = speechRecognitionService,
                reducedEventTracker = reducedEventTracker,
                navigationChannel = navigationChannel,
            )
        }
    }
}
