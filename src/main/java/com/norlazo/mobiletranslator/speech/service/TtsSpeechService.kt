package com.norlazo.mobiletranslator.speech.service

import android.speech.tts.TextToSpeech
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import speech.AudioFocusState
import speech.LocaleAvailability
import speech.TtsProgressState

/**
 * TTS service
 *
 * Checks whether locales are supported and speaks text in supported locales.
 */
class TtsSpeechService(
    private val userSettingsProvider: UserSettingsStore,
    private val ttsProvider: SpeechSynthesizer,
    private val audioFocusService: AudioFocusController,
) {
    /**
     * Holds up to 10 events; when full, the listener's thread blocks until one is taken.
     */
    private val channel = Channel<UtteranceEvent>(10)
    private var stopRequested = AtomicBoolean(false)

    /**
     * Shared TTS engine. It is initialized when first collected and shut down
     * once no collector is left.
     */
    val ttsFlow: Flow<TextToSpeechWrapper> by lazy {
        lateinit var textToSpeech: TextToSpeechWrapper
        // Room for two items, so a null and the new engine can both be queued without suspending.
        val channel = Channel<TextToSpeechWrapper?>(2)

        fun initTextToSpeech() {
            // The status callback reads textToSpeech, so it must not run before this assignment
            // has completed.
            textToSpeech =
                ttsProvider.initialize { status ->
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setProgressListener {
                            this@TtsSpeechService.channel.trySendBlocking(it)
                        }
                        channel.trySendBlocking(textToSpeech)
                    }
                }
        }

        // Shared on the main thread with one replayed engine. The upstream stops 100 ms after the
        // last collector leaves, and the replay is dropped at once, so a later collector starts a
        // fresh engine.
        channel.receiveAsFlow()
            .onStart {
                initTextToSpeech()
            }.onCompletion {
                // After stopSpeakingFlow the engine is already shut down, so it is not shut down
                // twice; the flag is cleared either way.
                if (!stopRequested.getAndSet(false)) {
                    textToSpeech.shutdownEngine()
                }
                channel.send(null)
            }.flowOn(Dispatchers.Main)
            .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.WhileSubscribed(100, 0), 1)
            .filterNotNull()
            .onStart {
                // The engine was shut down on request: drop the old one and start a new one.
                if (stopRequested.getAndSet(false)) {
                    // Pushes null into the shared replay first, which replaces the shut-down
                    // engine there, then a new engine follows.
                    channel.send(null)
                    initTextToSpeech()
                }
            }
    }

    /**
     * Set when a new utterance starts while another one is still being spoken,
     * so that the completion of the old one does not stop the new one.
     */
    private var stopPending = false
    private var speaking = false
    private val audioFocusFlow
        get() = audioFocusService.requestAudioFocusFlow(3, 1, 11)

    /**
     * Checks if a locale is supported for text-to-speech.
     */
    fun localeAvailability(locale: Locale): Flow<Pair<Locale, LocaleAvailability>> =
        ttsFlow.map { tts ->
            when (tts.isLanguageAvailable(locale)) {
                TextToSpeech.LANG_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE,
                ->
                    tts.setLocale(locale).let {
                        LocaleAvailability.Supported
                    }

                else -> {
                    val defaultEngine = tts.getDefaultEngineName()
                    if (ttsProvider.isLanguageAvailable(defaultEngine)) {
                        LocaleAvailability.MaybeInstallable
                    } else {
                        LocaleAvailability.Unsupported
                    }
                }
            }.let {
                locale to it
            }
        }

    /**
     * Speak text in the given locale.
     *
     * @param text The text to speak.
     * @param locale The locale to speak the text in.
     *
     * @return Flow of [TtsProgressState] for the utterance.
     */
    fun speak(
        text: String,
        locale: Locale,
    ): Flow<TtsProgressState> {
        val utteranceId = UUID.randomUUID().toString()
        // One below the engine limit, capped at the text length. For example, with a limit of
        // 4000, a 5000-character text is cut to 3999 characters, and a 10-character text stays
        // whole.
        val maxLength =
            TextToSpeech
                .getMaxSpeechInputLength()
                .minus(1)
                .coerceAtMost(text.length)
        val shortenedText = text.subSequence(0, maxLength)
        // A new engine emission cancels the utterance running on the old one.
        return ttsFlow.flatMapLatest { tts ->
            if (this@TtsSpeechService.speaking) {
                stopPending = true
            }
            tts.setLocale(locale)
            audioFocusFlow.flatMapLatest { focusState ->
                when (focusState) {
                    AudioFocusState.Gained -> {
                        this@TtsSpeechService.speaking = true
                        // The setting is a percentage, so 150 gives a rate of 1.5.
                        val speechRate = userSettingsProvider.readFirst().speech_rate / 100.0f
                        val result = tts.speakText(shortenedText, TextToSpeech.QUEUE_FLUSH, utteranceId, speechRate)
                        if (result == TextToSpeech.SUCCESS) {
                            // Only events for this utterance's ID pass; the flow stays open after
                            // Done.
                            channel.receiveAsFlow().filter { utteranceEvent ->
                                utteranceEvent.utteranceId == utteranceId
                            }.map { utteranceEvent ->
                                when (utteranceEvent) {
                                    is UtteranceEvent.Started -> TtsProgressState.Started
                                    is UtteranceEvent.Done -> TtsProgressState.Done
                                    is UtteranceEvent.Error -> TtsProgressState.Error
                                }
                            }
                        } else {
                            flowOf(TtsProgressState.Error)
                        }
                    }
                    // Losing focus ends the utterance as Done, not as Error.
                    AudioFocusState.Lost -> flowOf(TtsProgressState.Done)
                    AudioFocusState.Error -> flowOf(TtsProgressState.Error)
                }
            }.onCompletion {
                // If a newer utterance set stopPending, the engine keeps speaking for it and only
                // the flag is cleared.
                if (!stopPending) {
                    tts.stopSpeaking()
                    this@TtsSpeechService.speaking = false
                } else {
                    stopPending = false
                }
            }
        }
    }

    /**
     * Shuts down the current engine so that it is initialized again on the next
     * collection, and emits the name of the default engine.
     */
    fun stopSpeakingFlow(): Flow<String> =
        ttsFlow.map {
            val engine = it.getDefaultEngineName()
            it.shutdownEngine()
            // Set after shutdown so the next collector's onStart starts a new engine.
            stopRequested.set(true)
            withContext(Dispatchers.Main) {
                delay(100)
            }
            engine
        }

    /**
     * Keeps the TTS engine alive while collected; emits nothing.
     */
    fun getTtsFeedback(): RecoverableFlow<UtteranceEvent> {
        // Emits nothing; collecting it only keeps the shared engine subscribed.
        val feedbackFlow =
            ttsFlow.transform<TextToSpeechWrapper, UtteranceEvent> {
            }
        return feedbackFlow.recoverEmpty()
    }
}
