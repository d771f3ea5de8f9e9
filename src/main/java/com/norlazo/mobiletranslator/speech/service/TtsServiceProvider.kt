package com.norlazo.mobiletranslator.speech.service

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore

class TtsServiceProvider(
    private val userSettingsProvider: p7.a_2<UserSettingsStore>,
    private val ttsProvider: p7.a_2<SpeechSynthesizer>,
    private val audioFocusService: p7.a_2<AudioFocusController>,
) : Q5.d_2<TtsSpeechService> {
    /**
     * Each call fetches all three dependencies and returns a new TtsSpeechService; nothing is
     * cached here.
     */
    override fun get(): TtsSpeechService {
        return createService(userSettingsProvider.get(), ttsProvider.get(), audioFocusService.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userSettingsProvider: p7.a_2<UserSettingsStore>,
            ttsProvider: p7.a_2<SpeechSynthesizer>,
            audioFocusService: p7.a_2<AudioFocusController>,
        ): TtsServiceProvider = TtsServiceProvider(userSettingsProvider, ttsProvider, audioFocusService)

        /**
         * Arguments pass straight through in constructor order; keep them aligned when a
         * dependency is added.
         */
        fun createService(
            userSettingsProvider: UserSettingsStore,
            ttsProvider: SpeechSynthesizer,
            audioFocusService: AudioFocusController,
        ): TtsSpeechService = TtsSpeechService(userSettingsProvider, ttsProvider, audioFocusService)
    }
}
