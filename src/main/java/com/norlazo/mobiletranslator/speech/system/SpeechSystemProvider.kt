/*
 * Assembles SpeechSystemImpl objects from four injected dependencies plus a navigation channel
 * chosen by the caller. The instance method resolves each provider at call time and delegates to
 * the static createSpeechSystem overload, which only calls the constructor.
 * SpeechSystemFactoryProvider uses this class to implement SpeechSystemImpl.Factory.
 */
package com.norlazo.mobiletranslator.speech.system

import javax.inject.Provider
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechSystemProvider(
    private val textTransformer: Provider<ResultStore>,
    private val speechRecognitionService: Provider<SpeechRecognitionHelper>,
    private val tracker: Provider<PageTracker>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * The providers are resolved on every call, so each channel gets its own SpeechSystemImpl.
     * Whether the shared services are the same objects across calls depends on what their
     * providers return.
     */
    fun createSpeechSystem(navigationChannel: Channel<SystemAction>): SpeechSystemImpl =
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
            textTransformer: Provider<ResultStore>,
            speechRecognitionService: Provider<SpeechRecognitionHelper>,
            tracker: Provider<PageTracker>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): SpeechSystemProvider {
            return SpeechSystemProvider(
                textTransformer,
                speechRecognitionService,
                tracker,
                reducedEventTracker,
            )
        }

        // This is a static overload for callers that already hold resolved instances. It takes the
        // channel last, matching the order of the SpeechSystemImpl constructor.
        fun createSpeechSystem(
            textTransformer: ResultStore,
            speechRecognitionService: SpeechRecognitionHelper,
            tracker: PageTracker,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): SpeechSystemImpl {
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
