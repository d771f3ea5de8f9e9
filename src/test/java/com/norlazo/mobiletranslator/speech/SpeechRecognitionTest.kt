// Dictation (S1) through SpeechRecognitionHelper, with Robolectric's speech recognizer as the host.
package com.norlazo.mobiletranslator.speech

import android.app.Application
import android.os.Bundle
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import speech.SpeechError
import speech.SpeechEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionTest {
    private val helper = ApplicationProvider.getApplicationContext<Application>().let {
        SpeechRecognitionHelper(it, ConnectivityHelper(it))
    }

    private fun recognize(drive: (SpeechRecognizer) -> Unit): List<SpeechEvent> = runBlocking {
        ShadowSpeechRecognizer.reset()
        val events = async(Dispatchers.Default) {
            withTimeout(10_000) { helper.startRecognition(Locale.GERMAN) { it }.recoveredFlow().toList() }
        }
        var recognizer: SpeechRecognizer? = null
        while (recognizer == null || shadowOf(recognizer).lastRecognizerIntent == null) {
            Thread.sleep(10)
            recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        }
        drive(recognizer)
        events.await()
    }

    private fun results(vararg texts: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts))
    }

    @Test
    fun spokenTextArrivesAsPartialResultsThenDone() {
        val events = recognize { recognizer ->
            shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
            shadowOf(recognizer).triggerOnPartialResults(
                results("Guten").apply { putStringArrayList("android.speech.extra.UNSTABLE_TEXT", arrayListOf(" Tag")) },
            )
            shadowOf(recognizer).triggerOnResults(results("Guten Tag"))
        }

        assertEquals(
            listOf(SpeechEvent.StartListening, SpeechEvent.TextRecognized("Guten Tag"), SpeechEvent.Done),
            events,
        )
        assertEquals(
            "de",
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
                .getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE),
        )
    }

    @Test
    fun noMatchEndsQuietlyAndOtherErrorsAreMapped() {
        assertEquals(
            listOf(SpeechEvent.Done),
            recognize { shadowOf(it).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH) },
        )
        val error = recognize { shadowOf(it).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT) }.single()
        assertTrue(error is SpeechEvent.Error)
        // Robolectric's device has no active network, so every recognizer error counts as a network error.
        assertEquals(SpeechError.NETWORK, (error as SpeechEvent.Error).error)
    }
}
