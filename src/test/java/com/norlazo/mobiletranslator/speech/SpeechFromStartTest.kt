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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Build
import android.speech.RecognizerIntent
import java.util.Locale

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

/** The device's recognizer service and the microphone permission; [voiceService] is the voice input chosen in the settings. */
private fun installRecognizer(voiceService: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
        ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.asr"; name = "com.example.asr.Recognizer" } })
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    Settings.Secure.putString(app.contentResolver, "voice_recognition_service", voiceService)
}

/** Waits until the app has started an activity for [action] and hands it back. */
private fun Screen.startedActivity(action: String): Intent {
    var started: Intent? = null
    waitUntil("an activity for $action") {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == action }?.let { started = it }
        started != null
    }
    return started!!
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpeechS3FromStartTest {
    /** S3: the default engine has no English voice but can install voices: the speaker asks, and "install" opens the engine's installer. */
    @Test
    fun missingVoiceOpensTheEnginesInstaller() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val app = RuntimeEnvironment.getApplication() // the app is created here, with the stand-ins' settings in place
        val engine = Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE)
        val service = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.tts"; name = "com.example.tts.Engine" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(engine, service)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(engine).setPackage("com.example.tts"), service)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.TTS_DEFAULT_SYNTH, "com.example.tts")
        listOf(Locale.GERMAN, Locale.GERMANY).forEach(ShadowTextToSpeech::addLanguageAvailability) // German voices only
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).setPackage("com.example.tts"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.tts"; name = "com.example.tts.Install" } })
        s.start()
        s.tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
        val started = mutableSetOf<TextToSpeech>()
        s.waitUntil("the engine started") { spoken("-", started); started.isNotEmpty() }
        s.click(s.nodes().last { it.tag == "Translator_TextToSpeechButton_TARGET" }) // English, which the engine lacks
        s.waitFor("AlertType_InstallVoices")
        s.click("AlertDialog_ConfirmButton")
        val installer = s.startedActivity(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
        assertEquals("com.example.tts", installer.`package`)
        s.waitUntil("the dialog closed") { "AlertType_InstallVoices" !in s.tags() }
        assertTrue(started.none { shadowOf(it).spokenTextList.isNotEmpty() })
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpeechS4FromStartTest {
    /** S4: the recognizer refuses for want of permissions: the listening screen offers the voice service's settings (its app page). */
    @Test
    fun refusedRecognitionOpensTheVoiceServiceSettings() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        installRecognizer("com.google.android.tts/com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService")
        s.start()
        s.tab("TRANSLATE")
        s.settle()
        s.click("Translator_SwitchLanguageButton") // English as the source
        s.waitUntil("English as the source") { s.nodes().any { it.tag == "Translator_LanguageTitle_DE" } }
        s.settle()
        s.clickText("Microphone")
        s.waitUntil("the recognizer listening") { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        s.waitForText("Microphone access is needed.")
        s.clickText("Go to settings")
        val settings = s.startedActivity(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        assertEquals("package:com.google.android.tts", settings.dataString)
    }
}

/** The device's recognizer answering the language-details broadcast: German and French. */
class LanguageDetailsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        getResultExtras(true).putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, arrayListOf("de-DE", "fr-FR"))
        answers++
    }

    companion object { @Volatile var answers = 0 }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SpeechS5FromStartTest {
    /** S5: before Android 13 the app asks the recognizer for its languages (German, French): English dictation is refused, German is offered. */
    @Test
    fun recognizersLanguagesDecideDictation() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        installRecognizer("com.example.asr/com.example.asr.Recognizer")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.asr"; name = LanguageDetailsReceiver::class.java.name
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.asr" } }
        })
        app.registerReceiver(LanguageDetailsReceiver(), IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), Context.RECEIVER_EXPORTED)
        s.start()
        s.tab("TRANSLATE")
        s.settle()
        // Android 12L: Robolectric here has only Android 15, whose support check (checkRecognitionSupport) replaces the broadcast.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            s.click("Translator_SwitchLanguageButton") // English as the source
            s.waitUntil("English as the source") { s.nodes().any { it.tag == "Translator_LanguageTitle_DE" } }
            s.waitUntil("the recognizer's answer") { LanguageDetailsReceiver.answers > 0 } // to the ordered broadcast
            s.settle()
            s.clickText("Microphone")
            s.waitFor("AlertType_NotSupported") // English is not among the recognizer's languages
            s.click("AlertDialog_ConfirmButton")
            s.waitUntil("the dialog closed") { "AlertType_NotSupported" !in s.tags() }
            val answered = LanguageDetailsReceiver.answers
            s.click("Translator_SwitchLanguageButton") // German as the source
            s.waitUntil("German as the source") { s.tags().first { it.startsWith("Translator_LanguageTitle_") } == "Translator_LanguageTitle_DE" }
            s.waitUntil("the recognizer's answer for German") { LanguageDetailsReceiver.answers > answered }
            s.settle()
            s.clickText("Microphone")
            s.waitFor("SpeechRecognition_StopButton") // German is: the listening screen
            s.waitUntil("the recognizer listening") { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null }
            assertEquals("de", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
