// The device's text-to-speech engine for TtsSpeechService: starts the engine, and says whether an engine can install voices.
package com.norlazo.mobiletranslator.speech.service

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech

class TextToSpeechSynthesizer(private val context: Context) : SpeechSynthesizer {
    override fun initialize(listener: TextToSpeech.OnInitListener): TextToSpeechWrapper =
        TextToSpeechWrapper(
            TextToSpeech(context, listener),
        )

    /** True when the engine [languageCode] names offers to install voice data, so a missing voice may be added. */
    override fun isLanguageAvailable(languageCode: String): Boolean =
        Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).setPackage(languageCode)
            .resolveActivity(context.packageManager) != null

    /** True when the device has a text-to-speech engine installed. */
    override fun isReady(): Boolean =
        context.packageManager.queryIntentServices(Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0).isNotEmpty()
}
