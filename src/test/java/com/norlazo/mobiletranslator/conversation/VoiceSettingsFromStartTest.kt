package com.norlazo.mobiletranslator.conversation

import androidx.startup.InitializationProvider
import api.settings.ApiSettings
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.connectDevice
import com.norlazo.mobiletranslator.start.filesDir
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.VoiceStubServer

// C9 (JOBS.md 3.7) from the program's start: the start (ConversationInitializer, one of the app's start-up actions)
// enqueues LoadVoiceSettingsWorker, which asks the voice server for its transcription languages and stores them.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC9FromStartTest {
    @Test
    fun theStartPreloadsTheTranscriptionLanguages() {
        val voice = VoiceStubServer(languages = listOf("de", "fr")) // not the app's fallback list
        val voicePort = voice.start()
        try {
            Screen().use { s ->
                s.standIns.pointApp(filesDir())
                val api = File(filesDir(), "datastore/api_settings.pb")
                api.writeBytes(ApiSettings.ADAPTER.encode(ApiSettings.ADAPTER.decode(api.readBytes()).copy(voice_url = "http://127.0.0.1:$voicePort")))
                // The device: the app's process named and its androidx.startup provider run (process lifecycle,
                // WorkManager), a connected, validated network (as in GlossaryFromStartTest).
                connectDevice()
                Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norlazo.mobiletranslator.androidx-startup")
                s.restart()
                val store = File(filesDir(), "datastore/conversation_settings.pb")
                s.waitUntil("the stored transcription languages", 30) {
                    store.exists() && ConversationSettings.ADAPTER.decode(store.readBytes()).supported_transcription_lang == listOf("DE", "FR")
                }
            }
        } finally {
            voice.stop()
        }
    }
}
