/*
 * Wraps Android's speech recognizer in coroutine flows: one reports whether a locale can be
 * recognized, the other streams recognition events for a locale. The support check uses the
 * callback-based check on API 33 and newer and the language-details query on older releases. When
 * the selected voice service names Google, that check is skipped and the locale counts as
 * supported. Recognition creates one recognizer per collection on the main thread and passes each
 * listener callback as a SpeechEvent through the caller's progress function. The flow sends that
 * function's return value downstream and closes on final results or on an error. Both flows
 * destroy their recognizer in awaitClose, whether the channel was closed or the collector
 * cancelled.
 */
package com.norlazo.mobiletranslator.speech.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionListener
import android.speech.RecognitionSupport
import android.speech.RecognitionSupportCallback
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.annotation.RequiresApi
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.recoverWith
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.core.util.collectResults
import speech.SpeechError
import speech.SpeechEvent
import speech.SpeechRecognitionSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import java.util.Locale

/**
 * The context creates recognizers and reads the secure settings; the connectivity helper is
 * consulted only when a recognition error is turned into a SpeechError.
 */
class SpeechRecognitionHelper(
    private val context: Context,
    private val connectivityHelper: ConnectivityHelper,
) {
    /**
     * Maps a locale's language to the prefix used to match the recognizer's language codes.
     */
    private fun Locale.toLanguagePrefix(): String = when (language) {
        "zh" -> "cmn"
        "in" -> "id"
        else -> language
    }

    /**
     * Reports every language as supported when Google's voice service is set,
     * otherwise passes on the given support check.
     */
    private fun Flow<SpeechRecognitionSupport>.withSupportCheck(): Flow<SpeechRecognitionSupport> = flow {
        // The setting is read when the flow is collected, not when it is built. When it matches,
        // the upstream flow is never collected, so no recognizer is created for the check.
        if (isGoogleVoiceService()) {
            emitAll(flowOf(SpeechRecognitionSupport.SUPPORTED))
        } else {
            emitAll(this@withSupportCheck)
        }
    }

    /**
     * Observes whether the recognizer supports a language starting with the given prefix.
     * On an unexpected engine error [SpeechRecognitionSupport.UNSUPPORTED] is emitted.
     */
    @RequiresApi(33)
    private fun observeRecognitionSupport(prefix: String): Flow<SpeechRecognitionSupport> =
        callbackFlow {
            // Each collection gets its own recognizer, and the awaitClose below destroys it, so no
            // recognizer outlives its collector.
            val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

            val callback = object : RecognitionSupportCallback {
                // Codes other than 14 are reported without failing fast and answered as
                // unsupported. For 14 nothing is sent, so the collector waits until it cancels.
                override fun onError(error: Int) {
                    // Error 14 (support can't be checked) sends no result
                    if (error != 14) {
                        val exception = Exception("Unexpected speech engine error: $error")
                        reportException(exception, failFast = false)
                        trySend(SpeechRecognitionSupport.UNSUPPORTED)
                    }
                }

                override fun onSupportResult(recognitionSupport: RecognitionSupport) {
                    // Prefix matching lets "cmn" from a Chinese locale match a code such as
                    // "cmn-Hans-CN".
                    val localeSupported = recognitionSupport.supportsLanguage(prefix)
                    // The channel is not closed after sending, so the recognizer stays alive until
                    // the collector cancels.
                    trySend(
                        if (localeSupported) {
                            SpeechRecognitionSupport.SUPPORTED
                        } else {
                            SpeechRecognitionSupport.UNSUPPORTED
                        }
                    )
                }
            }

            speechRecognizer.checkRecognitionSupport(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                { runnable -> runnable.run() }, // Run the callback synchronously
                callback,
            )

            // Neither callback closes the channel, so this suspends until cancellation. The
            // flowOn(Main) below makes creation and destroy run on the main thread.
            awaitClose { speechRecognizer.destroy() }
        }.flowOn(Dispatchers.Main)

    /**
     * Fallback for [observeRecognitionSupport] on older Android versions that queries
     * the supported languages.
     */
    private suspend fun queryLanguageSupport(prefix: String): SpeechRecognitionSupport {
        val bundle = context.collectResults(Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS))
        // A bundle without the supported-languages extra gives null here, which the next check
        // treats like an empty list.
        val supportedLocales = bundle.getStringArrayList(
            RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES
        )?.toList()

        // Unlike supportsLanguage, an empty report here means unsupported, not supported.
        if (supportedLocales.isNullOrEmpty()) {
            // No supported languages reported
            return SpeechRecognitionSupport.UNSUPPORTED
        }

        // A prefix match on the raw code: "id" matches "id-ID", and "en" matches "en-US" as well
        // as "en-GB".
        val localeSupported = supportedLocales.any { localeCode ->
            localeCode.startsWith(prefix)
        }

        return if (localeSupported) {
            SpeechRecognitionSupport.SUPPORTED
        } else {
            SpeechRecognitionSupport.UNSUPPORTED
        }
    }

    /**
     * A missing setting becomes an empty string and gives false. The match is a case-insensitive
     * substring test on the service name.
     */
    private fun isGoogleVoiceService(): Boolean {
        val voiceService =
            Settings.Secure.getString(context.contentResolver, "voice_recognition_service") ?: ""
        return voiceService.lowercase().contains("google")
    }

    /**
     * Checks if a [RecognitionSupport] instance supports a language starting with the given prefix.
     * If no languages are reported at all, the language counts as supported.
     */
    private fun RecognitionSupport.supportsLanguage(prefix: String): Boolean {
        val onDeviceSupport = supportedOnDeviceLanguages
        val onlineSupport = onlineLanguages

        // With both lists empty the check cannot decide, so the result is true for any prefix.
        val bothEmpty = onDeviceSupport.isEmpty() && onlineSupport.isEmpty()

        val onDeviceLanguage = onDeviceSupport.any { localeCode ->
            localeCode.startsWith(prefix)
        }

        val onlineLanguage = onlineSupport.any { localeCode ->
            localeCode.startsWith(prefix)
        }

        // One match in either list is enough: on-device support isn't needed if the language is
        // offered online.
        return onDeviceLanguage || onlineLanguage || bothEmpty
    }

    /**
     * With Google's voice service set, language tags without a region get a default region.
     */
    private fun Locale.toRecognizerLanguageTag(): String {
        // Only that service gets a default region; for any other service the plain tag is used
        // unchanged.
        if (isGoogleVoiceService()) {
            val base = toLanguageTag()

            // A tag without a hyphen has only a language subtag: Locale("de") gives "de" and
            // becomes "de-DE", while Locale("de", "AT") gives "de-AT" and is kept.
            if (!base.contains("-")) {
                // Languages not listed keep their bare tag. "nb" becomes "no-NO", and "zh" uses
                // the same "cmn" form as toLanguagePrefix.
                return when (language) {
                    "en" -> "en-US"
                    "cs" -> "cs-CZ"
                    "da" -> "da-DK"
                    "de" -> "de-DE"
                    "el" -> "el-GR"
                    "es" -> "es-ES"
                    "et" -> "et-EE"
                    "fi" -> "fi-FI"
                    "fr" -> "fr-FR"
                    "ja" -> "ja-JP"
                    "nl" -> "nl-NL"
                    "pl" -> "pl-PL"
                    "pt" -> "pt-PT"
                    "ro" -> "ro-RO"
                    "ru" -> "ru-RU"
                    "sk" -> "sk-SK"
                    "sv" -> "sv-SE"
                    "ko" -> "ko-KR"
                    "it" -> "it-IT"
                    "lt" -> "lt-LT"
                    "lv" -> "lv-LV"
                    "nb" -> "no-NO"
                    "sl" -> "sl-SI"
                    "ar" -> "ar-EG"
                    "bg" -> "bg-BG"
                    "tr" -> "tr-TR"
                    "uk" -> "uk-UA"
                    "hu" -> "hu-HU"
                    "zh" -> "cmn-Hans-CN"
                    "in" -> "id-ID"
                    else -> base
                }
            }
        }

        return toLanguageTag()
    }

    /**
     * Checks if the device supports recognizing speech in the given locale.
     */
    fun getRecognitionSupport(locale: Locale): Flow<SpeechRecognitionSupport> {
        // The prefix, not the full tag, is matched, so any region of the language counts.
        val prefix = locale.toLanguagePrefix()

        // TIRAMISU is API 33, the level observeRecognitionSupport requires. The older path emits
        // one value and completes, while the newer one stays open until cancelled.
        val base = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            observeRecognitionSupport(prefix)
        } else {
            flow { emit(queryLanguageSupport(prefix)) }
        }

        // The Google override wraps both paths, so it takes effect on every API level.
        return base.withSupportCheck()
    }

    /**
     * Emits whatever onSpeechRecognitionProgress returns for each event, not the SpeechEvents
     * themselves, so the caller decides what flows downstream.
     */
    fun startRecognition(
        locale: Locale,
        onSpeechRecognitionProgress: (SpeechEvent) -> Any?
    ): RecoverableFlow<Any?> {
        // Each collection creates its own recognizer and starts listening. The fallback
        // Error(UNKNOWN) event is passed through onSpeechRecognitionProgress only when an
        // exception occurs.
        val flow = callbackFlow {
            val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

            val listener = object : RecognitionListener {
                override fun onPartialResults(bundle: Bundle) {
                    // Recognized text followed by its not yet stable remainder, if any
                    val currentResults = bundle
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    // When the unstable extra is missing, an empty string is appended, so only
                    // stable text is sent. For example, "hello" plus " wor" is sent as "hello
                    // wor".
                    val unstableResults = bundle
                        .getStringArrayList("android.speech.extra.UNSTABLE_TEXT")
                        ?.get(0) ?: ""

                    // Only the top candidate is used; a bundle without results sends nothing.
                    currentResults?.firstOrNull()?.let { firstResult ->
                        trySend(
                            onSpeechRecognitionProgress(SpeechEvent.TextRecognized(firstResult + unstableResults))
                        )
                    }
                }

                override fun onReadyForSpeech(bundle: Bundle?) {
                    trySend(onSpeechRecognitionProgress(SpeechEvent.StartListening))
                }

                override fun onBeginningOfSpeech() {
                    // ignored
                }

                override fun onRmsChanged(rmsdB: Float) {
                    // Sent for every level change, so this is the most frequent event on the flow.
                    trySend(onSpeechRecognitionProgress(SpeechEvent.DbChanged(rmsdB)))
                }

                override fun onBufferReceived(buffer: ByteArray?) {
                    // ignored
                }

                override fun onEndOfSpeech() {
                    // ignored
                }

                override fun onError(error: Int) {
                    val event = when (error) {
                        // A no-match counts as a normal end, so the caller gets Done rather than
                        // an error.
                        SpeechRecognizer.ERROR_NO_MATCH -> {
                            // No match ends the recognition without an error
                            onSpeechRecognitionProgress(SpeechEvent.Done)
                        }

                        else -> {
                            // When offline, any other code is reported as NETWORK, whatever code
                            // the engine gave.
                            val speechError = if (connectivityHelper.isOnline()) {
                                SpeechError.fromCode(error)
                            } else {
                                SpeechError.NETWORK
                            }

                            onSpeechRecognitionProgress(SpeechEvent.Error(speechError))
                        }
                    }

                    // The event is sent before close, so the collector receives it before the flow
                    // completes.
                    trySend(event)
                    // On all errors there will be no further result
                    close()
                }

                override fun onResults(bundle: Bundle) {
                    // Final results send the top candidate, if any, before Done. With no
                    // candidate, only Done is sent.
                    bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        ?.firstOrNull()
                        ?.let { trySend(onSpeechRecognitionProgress(SpeechEvent.TextRecognized(it))) }
                    trySend(onSpeechRecognitionProgress(SpeechEvent.Done))
                    // Final results end the recognition
                    close()
                }

                override fun onEvent(eventType: Int, bundle: Bundle?) {
                    // ignored
                }
            }

            speechRecognizer.setRecognitionListener(listener)

            // Free-form input with partial results enabled is what makes the engine call
            // onPartialResults during speech.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toRecognizerLanguageTag())
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            }

            // The listener is attached before listening starts, so the first callbacks are not
            // lost.
            speechRecognizer.startListening(intent)

            // Reached when a callback closes the channel or the collector cancels; the recognizer
            // is destroyed in either case.
            awaitClose { speechRecognizer.destroy() }
        }
            .flowOn(Dispatchers.Main) // The recognizer may only be used from the main thread
            .recover {
                // On an upstream exception the progress function is called with Error(UNKNOWN),
                // and its result is given to recoverWith together with the caught throwable.
                recoverWith(onSpeechRecognitionProgress(SpeechEvent.Error(SpeechError.UNKNOWN)))(it)
            }

        return flow
    }
}
