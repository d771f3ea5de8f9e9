/*
 * Wraps an Android TextToSpeech engine in plain methods that pass its status codes through
 * unchanged. It also turns the engine's utterance callbacks into UtteranceEvent values delivered
 * to a single lambda. The engine is handed in already built, and shutdownEngine releases it.
 */
package com.norlazo.mobiletranslator.speech.service

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

class TextToSpeechWrapper(
    private val textToSpeech: TextToSpeech,
) {
    fun speakText(
        text: CharSequence,
        queueMode: Int,
        utteranceId: String,
        speechRate: Float,
    ): Int {
        // The rate is set on the engine before the text is queued, so it also stays in effect for
        // later speak calls.
        textToSpeech.setSpeechRate(speechRate)
        // No params Bundle is passed, and the returned Int is TextToSpeech's own status code, such
        // as SUCCESS or ERROR.
        return textToSpeech.speak(text, queueMode, null, utteranceId)
    }

    fun stopSpeaking(): Int = textToSpeech.stop()

    fun isLanguageAvailable(locale: Locale): Int = textToSpeech.isLanguageAvailable(locale)

    fun setLocale(value: Locale) {
        textToSpeech.language = value
    }

    /**
     * The engine holds one progress listener, so a second call replaces the lambda registered by
     * the first.
     */
    fun setProgressListener(onProgress: (UtteranceEvent) -> Unit) {
        textToSpeech.setOnUtteranceProgressListener(
            object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    onProgress(UtteranceEvent.Started(utteranceId))
                }

                override fun onError(utteranceId: String) {
                    onProgress(UtteranceEvent.Error(utteranceId))
                }

                override fun onDone(utteranceId: String) {
                    onProgress(UtteranceEvent.Done(utteranceId))
                }

                // A stopped utterance is reported as finished.
                override fun onStop(
                    utteranceId: String,
                    interrupted: Boolean,
                ) {
                    // The interrupted flag is ignored, so callers cannot tell a stopped utterance
                    // from one that ran to completion.
                    onProgress(UtteranceEvent.Done(utteranceId))
                }
            },
        )
    }

    fun getDefaultEngineName(): String = textToSpeech.defaultEngine

    fun shutdownEngine() = textToSpeech.shutdown()
}
