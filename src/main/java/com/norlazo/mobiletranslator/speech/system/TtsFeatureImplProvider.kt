// Holds the TTS feature's injected dependencies and builds one TtsFeatureImpl per navigation channel.
package com.norlazo.mobiletranslator.speech.system

import javax.inject.Provider
import com.norlazo.mobiletranslator.speech.service.SpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * Keeps providers rather than instances, so the services are obtained on each createFeatureImpl
 * call; whether that yields fresh ones depends on their bindings.
 */
class TtsFeatureImplProvider(
    private val ttsService: Provider<TtsSpeechService>,
    private val ttsProvider: Provider<SpeechSynthesizer>,
) {
    /**
     * Each call builds a new TtsFeatureImpl tied to the given navigation channel.
     */
    fun createFeatureImpl(navigationChannel: Channel<SystemAction>): TtsFeatureImpl =
        TtsFeatureImpl(ttsService.get(), ttsProvider.get(), navigationChannel)

    companion object {
        // @JvmStatic lets Java code call create on the class itself without going through
        // Companion.
        @JvmStatic
        fun create(
            ttsService: Provider<TtsSpeechService>,
            ttsProvider: Provider<SpeechSynthesizer>,
        ): TtsFeatureImplProvider = TtsFeatureImplProvider(ttsService, ttsProvider)
    }
}
