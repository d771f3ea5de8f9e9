/*
 * Checks under Robolectric that the voice speed feature turns a stored speech rate into its shown
 * setting, and that picking a new speed writes it to user settings and moves the state to a
 * pending read-out. The test stores 125, builds a TtsSpeechService over an engine that never
 * becomes ready, and runs the effect handler and state machine in a feedback store on a
 * Default-dispatcher scope. Each step waits on the store's state flow before the next event is
 * sent.
 */
package com.norlazo.mobiletranslator.settings

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.settings.system.VoiceSpeedFeature
import com.norlazo.mobiletranslator.settings.system.VoiceSpeedFeature.VoiceSpeedEvent
import com.norlazo.mobiletranslator.settings.system.VoiceSpeedFeature.VoiceSpeedUpdate
import com.norlazo.mobiletranslator.speech.service.AudioFocusController
import com.norlazo.mobiletranslator.speech.service.SpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TextToSpeechWrapper
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.model.SpeechRate

/** ST2: the voice speed screen shows the stored speed, and a picked speed is stored before it is read out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceSpeedSettingTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The store's coroutines run here, and tearDown cancels them after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** An engine that never finishes starting, so the read-out stays pending. */
    private inner class SilentEngine : SpeechSynthesizer {
        // The listener passed in is never called, and the wrapped TextToSpeech gets a null
        // listener, so nothing ever reports the engine as initialized.
        override fun initialize(listener: TextToSpeech.OnInitListener) = TextToSpeechWrapper(TextToSpeech(context, null))
        // Every language is reported available, so language support cannot hold the flow back.
        override fun isLanguageAvailable(languageCode: String) = true
        override fun isReady() = false
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun theStoredSpeedIsShownAndAPickedSpeedIsStoredThenReadOut() = runBlocking {
        val settings = UserSettingsProvider(context, Dispatchers.IO)
        // The test expects a stored rate of 125 to be shown as SpeechRecognition FASTEST.
        settings.updateData { it.copy(speech_rate = 125) }
        // The non-null assertion throws if the audio service is missing from the Robolectric
        // context.
        val tts = TtsSpeechService(settings, SilentEngine(), AudioFocusController(context.getSystemService(AudioManager::class.java)!!))
        val effects = VoiceSpeedFeature.VoiceSpeedEffectHandler(context, settings, tts)
        // The store starts from defaultState, so the stored speed appears only after the effects
        // have loaded it.
        val store = DefaultFeedbackStore(scope, StateMachine(VoiceSpeedFeature.defaultState, effects))
        // first suspends until a state with FASTEST arrives, and withTimeout fails the test after
        // 5 seconds. The cast is needed because the state flow's element type is not the feature's
        // State.
        withTimeout(5_000) { store.state.first { (it as VoiceSpeedFeature.State).voiceSpeedSetting == SpeechRate.FASTEST } }

        store.scope.send(VoiceSpeedEvent.VoiceSpeedClicked(SpeechRate.SLOW))
        val state = withTimeout(5_000) {
            // The engine never becomes ready, so the read-out stays pending and this state can be
            // observed.
            store.state.first { (it as VoiceSpeedFeature.State).updateVoiceSpeed is VoiceSpeedUpdate.ReadOutNewSettings }
        } as VoiceSpeedFeature.State
        assertEquals(SpeechRate.SLOW, state.voiceSpeedSetting)
        assertEquals(VoiceSpeedUpdate.ReadOutNewSettings(SpeechRate.SLOW), state.updateVoiceSpeed)
        // SLOW is expected to be stored as 75, so the pick reached the settings store as well as
        // the state.
        assertEquals(75, settings.readFirst().speech_rate)
    }
}
