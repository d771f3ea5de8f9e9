// The device's text-to-speech engine for TtsSpeechService: starts the engine, and says whether an engine can install voices.
package com.norlazo.mobiletranslator.speech.service

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech

class TextToSpeechSynthesizer(private val context: Context) : SpeechSynthesizer {
    @Volatile
    private var ready = false

    override fun initialize(listener: TextToSpeech.OnInitListener): TextToSpeechWrapper =
        TextToSpeechWrapper(
            TextToSpeech(context) { status ->
                ready = status == TextToSpeech.SUCCESS
                listener.onInit(status)
            },
        )

    /** True when the engine [languageCode] names offers to install voice data, so a missing voice may be added. */
    override fun isLanguageAvailable(languageCode: String): Boolean =
        Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).setPackage(languageCode)
            .resolveActivity(context.packageManager) != null

    override fun isReady(): Boolean = ready
}
