/*
 * Builds TtsSpeechService objects as a Dagger Factory. get() resolves the user settings store, the
 * speech synthesizer and the audio focus controller from their providers, in that order, and hands
 * them to createService, which only calls the TtsSpeechService constructor. create wraps the three
 * providers without resolving any of them.
 */
package com.norlazo.mobiletranslator.speech.service

import dagger.internal.Factory
import javax.inject.Provider
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore

class TtsServiceProvider(
    private val userSettingsProvider: Provider<UserSettingsStore>,
    private val ttsProvider: Provider<SpeechSynthesizer>,
    private val audioFocusService: Provider<AudioFocusController>,
) : Factory<TtsSpeechService> {
    override fun get(): TtsSpeechService {
        return createService(userSettingsProvider.get(), ttsProvider.get(), audioFocusService.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userSettingsProvider: Provider<UserSettingsStore>,
            ttsProvider: Provider<SpeechSynthesizer>,
            audioFocusService: Provider<AudioFocusController>,
        ): TtsServiceProvider = TtsServiceProvider(userSettingsProvider, ttsProvider, audioFocusService)

        /**
         * Despite their names, these parameters are already resolved instances, not providers.
         */
        fun createService(
            userSettingsProvider: UserSettingsStore,
            ttsProvider: SpeechSynthesizer,
            audioFocusService: AudioFocusController,
        ): TtsSpeechService = TtsSpeechService(userSettingsProvider, ttsProvider, audioFocusService)
    }
}
