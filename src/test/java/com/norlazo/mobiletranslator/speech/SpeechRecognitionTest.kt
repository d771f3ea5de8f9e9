// Dictation (S1) through SpeechRecognitionHelper, with Robolectric's speech recognizer as the host.
package com.norlazo.mobiletranslator.speech

import android.app.Application
import android.os.Bundle
import android.os.Looper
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

/**
 * Runs SpeechRecognitionHelper against Robolectric's ShadowSpeechRecognizer. Each test starts
 * German recognition, fires recognizer callbacks, and compares the events the flow emits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionTest {
    private val helper = ApplicationProvider.getApplicationContext<Application>().let {
        SpeechRecognitionHelper(it, ConnectivityHelper(it))
    }

    // What the progress callback was handed, in order.
    private val progress = java.util.Collections.synchronizedList(mutableListOf<SpeechEvent>())

    /**
     * The flow is collected on Default while this thread pumps the main looper, which is where the
     * shadow recognizer's work is queued. The collected events come back once the flow completes.
     */
    private fun recognize(drive: (SpeechRecognizer) -> Unit): List<SpeechEvent> = runBlocking {
        // Clears earlier recognizers, so getLatestSpeechRecognizer returns the one this call
        // creates.
        ShadowSpeechRecognizer.reset()
        val events = async(Dispatchers.Default) {
            // The progress callback records each event and returns it unchanged. toList waits for
            // the flow to complete, with a 10-second limit.
            withTimeout(10_000) { helper.startRecognition(Locale.GERMAN) { progress += it; it }.recoveredFlow().toList().map { it as SpeechEvent } }
        }
        var recognizer: SpeechRecognizer? = null
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits until the recognizer has received its intent, or until the flow has
        // already ended. It gives up with an error after 5 seconds.
        while ((recognizer == null || shadowOf(recognizer).lastRecognizerIntent == null) && !events.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "the recognizer was not started" }
            idleMain()
            recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        }
        // drive is skipped if the flow ended before the recognizer started.
        recognizer?.takeUnless { events.isCompleted }?.let(drive)
        // The looper is kept pumping so that callbacks fired by drive reach the flow until it
        // completes.
        while (!events.isCompleted) idleMain()
        events.await()
    }

    private fun idleMain() {
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets the collecting coroutine on Default run between idles.
        Thread.sleep(10)
    }

    private fun results(vararg texts: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts))
    }

    @Test
    fun spokenTextArrivesAsPartialResultsThenDone() {
        val events = recognize { recognizer ->
            shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
            // The stable text "Guten" plus the unstable text " Tag" is expected as one partial
            // TextRecognized("Guten Tag").
            shadowOf(recognizer).triggerOnPartialResults(
                results("Guten").apply { putStringArrayList("android.speech.extra.UNSTABLE_TEXT", arrayListOf(" Tag")) },
            )
            shadowOf(recognizer).triggerOnResults(results("Guten Tag"))
        }

        assertEquals(
            listOf(SpeechEvent.StartListening, SpeechEvent.TextRecognized("Guten Tag"), SpeechEvent.TextRecognized("Guten Tag"), SpeechEvent.Done),
            events,
        )
        // No failure happened, so the callback saw only the events that were sent.
        assertEquals(events, progress)
        // Locale.GERMAN is expected to reach the recognizer intent as the language tag "de".
        assertEquals(
            "de",
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
                .getStringExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE),
        )
    }

    @Test
    fun noMatchEndsQuietlyAndOtherErrorsAreMapped() {
        // ERROR_NO_MATCH is expected to end the flow with just Done and no Error event.
        assertEquals(
            listOf(SpeechEvent.Done),
            recognize { shadowOf(it).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH) },
        )
        // single() fails if the error produced more than one event.
        val error = recognize { shadowOf(it).triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT) }.single()
        assertTrue(error is SpeechEvent.Error)
        // Robolectric's device is online, so the recognizer's own code is mapped.
        assertEquals(SpeechError.TIMEOUT, (error as SpeechEvent.Error).error)
    }
}
