package com.norlazo.mobiletranslator.speech

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.norlazo.mobiletranslator.common.provider.UserSettingsSerializer
import com.norlazo.mobiletranslator.conversation.installTtsEngine
import com.norlazo.mobiletranslator.conversation.spoken
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSpeechRecognizer

// The Translate tab's speech jobs (JOBS.md 3.6) from the program's start. One class per job (each needs its own start).

private fun results(vararg texts: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) }

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpeechS1FromStartTest {
    /** S1: the microphone on the input; the recognizer's live text shows while listening, its last text goes into the input and is translated. */
    @Test
    fun dictatedTextIsTranslated() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val app = RuntimeEnvironment.getApplication() // the app is created here, with the stand-ins' settings in place
        // The device's speech recognizer service, and the microphone permission given.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.asr"; name = "com.example.asr.Recognizer" } })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The device's voice service is Google's, which the app takes as recognising every language (without it, Android
        // 13+'s support check runs SpeechRecognizer.checkRecognitionSupport off the main thread, which Robolectric never answers).
        Settings.Secure.putString(app.contentResolver, "voice_recognition_service", "com.google.android.tts/com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService")
        s.start()
        s.tab("TRANSLATE")
        s.settle()
        // The spoken language is chosen first (a detected source language has no recognizer locale): the swap button
        // makes English the source, German the target.
        s.click("Translator_SwitchLanguageButton")
        s.waitUntil("English as the source") { s.nodes().any { it.tag == "Translator_LanguageTitle_DE" } }
        s.idle(1000)
        s.clickText("Microphone")
        s.waitFor("SpeechRecognition_StopButton") // the listening screen
        s.waitUntil("the recognizer listening") { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null }
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        recognizer.triggerOnPartialResults(results("the dog"))
        s.waitForText("the dog") // the live text on the listening screen
        recognizer.triggerOnPartialResults(results("the dog is big"))
        s.waitForText("the dog is big")
        recognizer.triggerOnResults(results("the dog is big")) // the recognizer's end: the last text is the input
        s.waitUntil("the input") { s.nodes().any { it.tag == "Translator_SourceTextField" && "the dog is big" in it.texts } }
        s.waitForText("Hund ist groß")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpeechS2FromStartTest {
    /** S2: the translation is read aloud at the user's voice speed (slow: 0.75), and the stop button ends it. */
    @Test
    fun translationIsReadAloudAtTheChosenSpeedAndStopped() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val userSettings = File(filesDir(), "datastore/user_settings.pb")
        val stored = if (userSettings.exists()) UserSettings.ADAPTER.decode(userSettings.readBytes()) else UserSettingsSerializer.instance.defaultValue
        userSettings.writeBytes(UserSettings.ADAPTER.encode(stored.copy(speech_rate = 75))) // the voice speed chosen in the settings
        installTtsEngine() // the app is created here, with the stand-ins' settings in place
        s.start()
        s.tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
        val started = mutableSetOf<TextToSpeech>()
        s.waitUntil("the engine started") { spoken("-", started); started.isNotEmpty() }
        // The engine speaks until stopped: it reports the start of an utterance, not its end.
        val engine = started.single()
        val appListener = shadowOf(engine).utteranceProgressListener
        engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) = appListener.onStart(utteranceId)
            override fun onDone(utteranceId: String) = Unit
            @Deprecated("Deprecated in Java") override fun onError(utteranceId: String) = appListener.onError(utteranceId)
        })
        s.click(s.nodes().last { it.tag == "Translator_TextToSpeechButton_TARGET" })
        s.waitUntil("the translation spoken") { spoken("The dog is big.", started) }
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(engine) as Bundle
        assertEquals(75, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE))
        s.waitFor("Translator_StopTextToSpeechButton_TARGET")
        s.click(s.nodes().last { it.tag == "Translator_StopTextToSpeechButton_TARGET" })
        s.waitFor("Translator_TextToSpeechButton_TARGET")
        assertTrue(shadowOf(engine).isStopped || shadowOf(engine).isShutdown)
    }
}
