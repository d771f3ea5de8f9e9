// Listening to a text (S2) through the TTS feature system and TtsSpeechService, with Robolectric's TextToSpeech as the host.
package com.norlazo.mobiletranslator.speech

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.speech.service.AudioFocusController
import com.norlazo.mobiletranslator.speech.service.TextToSpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import com.norlazo.mobiletranslator.speech.system.TtsFeatureImpl
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import speech.LocaleAvailability

/**
 * Drives TtsFeatureImpl through a feedback store, using a TextToSpeechSynthesizer backed by
 * Robolectric's ShadowTextToSpeech. It checks a locale's support, then speaks a text and waits
 * until speaking has finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextToSpeechTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds engines whose start has already been reported, so onInit is called once per engine.
     */
    private val startedEngines = mutableSetOf<TextToSpeech>()

    @After
    fun tearDown() {
        scope.cancel()
        // Clears the shadow's static state, including language availability and the last instance,
        // so later tests start fresh.
        ShadowTextToSpeech.reset()
    }

    /**
     * Each call builds a new store. Its system-action channel is unbounded, so sends to it never
     * suspend, and nothing reads it here.
     */
    private fun store(): DefaultFeedbackStore<TtsManagerSystem.State, TtsManagerSystem.Event> {
        val synthesizer = TextToSpeechSynthesizer(context)
        val service = TtsSpeechService(
            UserSettingsProvider(context, Dispatchers.IO),
            synthesizer,
            AudioFocusController(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager),
        )
        return DefaultFeedbackStore(scope, TtsFeatureImpl(service, synthesizer, Channel<SystemAction>(Channel.UNLIMITED)))
    }

    /**
     * The state is polled rather than collected, because the test thread has to keep idling the
     * main looper while it waits.
     */
    private fun awaitState(
        store: DefaultFeedbackStore<TtsManagerSystem.State, TtsManagerSystem.Event>,
        condition: (TtsManagerSystem.State) -> Boolean,
    ): TtsManagerSystem.State {
        // After 10 seconds, check fails and reports the last state seen.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition(store.state.value)) {
            check(System.currentTimeMillis() < deadline) { "state not reached: ${store.state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric's engine never reports its start by itself.
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { startedEngines.add(it) }
                ?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
            Thread.sleep(10)
        }
        return store.state.value
    }

    @Test
    fun textInASupportedLocaleIsSpokenUntilDone() {
        // Germany's German is marked available before the engine exists, so the test expects
        // CheckSupport to find it Supported.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY)
        val store = store()
        val states = mutableListOf<TtsManagerSystem.State>()
        // Every emitted state is kept, because a short-lived started state could be missed by
        // polling. The lock is needed because the collector runs on Default while the test thread
        // reads the list.
        scope.launch { store.state.collect { synchronized(states) { states += it } } }

        // runBlocking bridges to the suspending send, because the test itself is not a coroutine.
        runBlocking { store.scope.send(TtsManagerSystem.Event.CheckSupport(Locale.GERMANY, showAlerts = true)) }
        // Speaking waits until the support check has stored a result for the locale.
        awaitState(store) { it.support[Locale.GERMANY] != null }
        runBlocking { store.scope.send(TtsManagerSystem.Event.StartSpeak(Locale.GERMANY, "Guten Tag")) }
        // The started state can pass between two reads of the state flow: the engine having spoken the text counts too.
        awaitState(store) {
            // The wait ends once speakState is back to null, after either a started state was
            // recorded or the engine's last spoken text is "Guten Tag".
            it.speakState == null && (synchronized(states) { states.any { s -> s.speakState?.started == true } } ||
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText == "Guten Tag")
        }

        assertEquals(LocaleAvailability.Supported, store.state.value.support[Locale.GERMANY])
        assertEquals("Guten Tag", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }
}
