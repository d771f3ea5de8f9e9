package com.norlazo.mobiletranslator.conversation

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import api.settings.ApiSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.server.VoiceStubServer

// The Conversation tab's jobs C3-C8 (JOBS.md 3.7) from the program's start; the first start lands on the Conversation
// tab. One class per job: each needs its own start (the app's state lives in process-wide holders).

private const val P1 = "Participant(identifier=Participant1"
private const val P2 = "Participant(identifier=Participant2"

/** The first node (all windows) matching [predicate], waited for. */
private fun Screen.await(what: String, predicate: (SemanticsNode) -> Boolean): SemanticsNode {
    waitUntil(what) { nodes().any(predicate) }
    return nodes().first(predicate)
}

private fun Screen.awaitAnyTag(prefix: String) = await("tag $prefix*") { it.tag?.startsWith(prefix) == true }

/**
 * Taps [node] with a touch down and up at its centre, as a finger does (the language sheet's rows set their own
 * description over their semantics, so they offer no click action to press).
 */
private fun Screen.tap(node: SemanticsNode) {
    val root = composeRoots().first { r -> generateSequence(listOf(r.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().any { it.id == node.id && it.tag == node.tag && it.texts == node.texts } }
    val centre = node.boundsInRoot.center
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50).forEach { (action, at) ->
        MotionEvent.obtain(time, at, action, centre.x, centre.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
    }
    idle(300)
}

/** Types [text] on person 1's keyboard card and sends it (the keyboard shown, then closed). */
private fun Screen.sendTypedMessage(text: String) {
    click(awaitTag("Conversation_KeyboardButton_$P1"))
    settle(1000)
    type("Conversation_TextInput", text)
    settle(1000)
    keyboard(shown = true)
    settle(1000)
    keyboard(shown = false)
}

/** Opens a participant's language sheet and picks [language] (its row's description starts with the name). */
private fun Screen.pickLanguage(participant: String, language: String) {
    click(awaitAnyTag("Conversation_LanguageButton_$participant"))
    type(await("the language filter") { SemanticsActions.SetText in it.config }, language)
    settle()
    tap(await("the language $language") { n -> n.texts.any { it == language || it.startsWith("$language, ") } && n.tag == null && n.config.getOrNull(SemanticsProperties.Text) == null && SemanticsActions.SetText !in n.config })
}

/** Opens the conversation menu (the first menu button) and chooses the item with [text]. */
private fun Screen.menu(text: String) {
    click(awaitAnyTag("Menu_OpenMenuButton"))
    clickText(await(text) { text in it.texts }.texts.first { it == text })
}

/** Waits for the node with a tag starting with [prefix] shown in the upper or lower half (a covered window's nodes have no size). */
private fun Screen.awaitShown(prefix: String, upper: Boolean) = await("tag $prefix* in the ${if (upper) "upper" else "lower"} half") {
    it.tag?.startsWith(prefix) == true && it.boundsInRoot.height > 0 && (it.boundsInRoot.top < 1000) == upper
}

/** The device's text-to-speech engine: a TTS service for the package manager, voices for English and French. */
internal fun installTtsEngine() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE),
        ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.tts"; name = "com.example.tts.Engine" } },
    )
    listOf(Locale.ENGLISH, Locale.US, Locale.FRENCH, Locale.FRANCE, Locale.GERMAN, Locale.GERMANY).forEach(ShadowTextToSpeech::addLanguageAvailability)
}

/** Starts each new Robolectric TextToSpeech engine (it never reports its start by itself); true when one has spoken [text]. */
internal fun spoken(text: String, started: MutableSet<TextToSpeech>): Boolean {
    ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { started.add(it) }?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
    return started.any { shadowOf(it).spokenTextList.any { t -> text in t } }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC3FromStartTest {
    /** C3: person 1 picks German from the sheet; face to face, the swap button turns the participants' sides round. */
    @Test
    fun pickedLanguageAndSwappedParticipants() = Screen().use { s ->
        s.start()
        s.pickLanguage(P1, "German")
        s.awaitAnyTag("Conversation_LanguageButton_$P1, language=DE)")
        s.menu("Side by side") // face to face: the swap button sits between the language buttons
        s.awaitShown("Conversation_MicrophoneButton_$P1", upper = false)
        s.click(s.await("the swap button") { "Switch languages" in it.texts })
        s.awaitShown("Conversation_MicrophoneButton_$P1", upper = true) // person 1 now sits across the table
        s.awaitShown("Conversation_MicrophoneButton_$P2", upper = false)
        s.awaitAnyTag("Conversation_LanguageButton_$P1, language=DE)") // the languages stay with their participants
        Unit
    }

    /** C3: person 2's sheet, then person 1's: each pick sets its own person's language (person 1's pick once changed person 2). */
    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.conversation.fresh.c3"]) // a process of its own
    fun eachPersonsSheetSetsTheirOwnLanguage() = Screen().use { s ->
        s.start()
        s.pickLanguage(P2, "Spanish")
        s.pickLanguage(P1, "German")
        s.awaitAnyTag("Conversation_LanguageButton_$P1, language=DE)")
        s.awaitAnyTag("Conversation_LanguageButton_$P2, language=ES)")
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC4FromStartTest {
    /** C4: the menu's view item turns side by side into face to face; the close button in the corner turns it back. */
    @Test
    fun faceToFaceAndBackToSideBySide() = Screen().use { s ->
        s.start()
        assertTrue(s.texts().none { it == "Switch languages" })
        s.menu("Side by side")
        s.await("face to face") { "Switch languages" in it.texts } // the swap button of the face-to-face layout
        s.awaitShown("Conversation_MicrophoneButton_$P2", upper = true) // person 2 across the table
        s.click(s.await("the close button") { it.tag == "Menu_OpenMenuButton" && "Close" in it.texts })
        s.waitUntil("side by side") { s.texts().none { it == "Switch languages" } }
        s.click(s.awaitAnyTag("Menu_OpenMenuButton"))
        s.await("the menu's view item") { "Side by side" in it.texts } // side by side again
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC5FromStartTest {
    /** C5: with "Read out translations" on, a typed message's translation is spoken by the TextToSpeech engine. */
    @Test
    fun translationsAreReadOutAutomatically() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        installTtsEngine() // the app is created here, with the stand-ins' settings in place
        s.start()
        s.click(s.awaitAnyTag("Menu_OpenMenuButton"))
        s.click(s.awaitAnyTag("Conversation_ToggleAutoplayTranslationItem"))
        s.waitUntil("read-out on") { s.nodes().first { it.tag == "Conversation_ToggleAutoplayTranslationItem" }.config.getOrNull(SemanticsProperties.Selected) == true }
        s.controller.get().onBackPressedDispatcher.onBackPressed() // closes the menu
        val started = mutableSetOf<TextToSpeech>()
        s.waitUntil("the engine started") { spoken("-", started); started.isNotEmpty() }
        s.sendTypedMessage("thanks")
        s.awaitText("merci")
        s.waitUntil("the translation spoken") { spoken("merci", started) }
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC6FromStartTest {
    /** C6: with "Detect pauses" on, person 1 says "hello" and then nothing: the recording stops by itself. */
    @Test
    fun recordingStopsByItselfAfterAPause() {
        val voice = VoiceStubServer()
        val voicePort = voice.start()
        try {
            Screen().use { s ->
                val files = filesDir()
                s.standIns.pointApp(files)
                val settings = File(files, "datastore/api_settings.pb")
                settings.writeBytes(ApiSettings.ADAPTER.encode(ApiSettings.ADAPTER.decode(settings.readBytes()).copy(voice_url = "http://127.0.0.1:$voicePort")))
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
                // The microphone hears "hello", then a quiet moment (one byte: no full sample, level 0), then nothing.
                val sounds = ArrayDeque(listOf("hello".encodeToByteArray(), " ".encodeToByteArray()))
                ShadowAudioRecord.setSource(object : AudioRecordSource {
                    override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                        val sound = sounds.removeFirstOrNull() ?: return 0
                        buffer.put(sound, 0, sound.size)
                        return sound.size
                    }
                })
                s.restart()
                s.settle()
                s.click(s.awaitAnyTag("Menu_OpenMenuButton"))
                s.click(s.awaitAnyTag("Conversation_ToggleAutoStopRecordingItem")) // off at first
                s.waitUntil("detect pauses on") { s.nodes().first { it.tag == "Conversation_ToggleAutoStopRecordingItem" }.config.getOrNull(SemanticsProperties.Selected) == true }
                s.controller.get().onBackPressedDispatcher.onBackPressed() // closes the menu
                s.settle()
                s.click(s.awaitTag("Conversation_MicrophoneButton_$P1"))
                s.awaitText("bonjour")
                s.waitUntil("the recording stopped by itself") { "Conversation_StopAudioButton" !in s.tags() }
                assertTrue(s.texts().containsAll(listOf("hello", "bonjour")))
            }
        } finally {
            voice.stop()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC7FromStartTest {
    /** C7: with a message in the conversation, the header's back button ends it: the history is cleared, the home header is back. */
    @Test
    fun endConversationAndGoBack() = Screen().use { s ->
        s.start()
        s.sendTypedMessage("good night")
        s.awaitText("nuit")
        s.click("TopNavigation_BackButton")
        s.waitUntil("the conversation ended") { s.texts().none { "nuit" in it || "good night" in it } }
        s.waitFor("Home_Tab_CONVERSATION") // the home header is back, the tab stays
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC8FromStartTest {
    /** C8: face to face, person 1 picks Korean (no transcription): a dialog offers side by side; there its microphone shows the voice-not-supported alert. */
    @Test
    fun unsupportedVoiceLanguage() = Screen().use { s ->
        s.start()
        s.menu("Side by side")
        s.pickLanguage(P1, "Korean")
        s.waitForText("Language not supported") // face to face needs voice: the dialog offers side by side
        s.click(s.await("the dialog's confirm button") { it.tag == "AlertDialog_ConfirmButton" })
        s.waitUntil("side by side") { s.texts().none { it == "Switch languages" } }
        s.click(s.awaitAnyTag("Conversation_MicrophoneButton_$P1, language=KO)"))
        s.awaitAnyTag("Conversation_VoiceNotSupportedAlert")
        s.waitForText("Voice is not available for this language.")
        Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationC7RetryFromStartTest {
    /** C7: a typed message whose translation fails shows the error under it; once the server is back, its retry translates it. */
    @Test
    fun aFailedTranslationIsRetried() = Screen().use { s ->
        s.start()
        s.standIns.translation.stop()
        s.sendTypedMessage("thanks")
        s.awaitTag("Error_RetryButton", seconds = 30)
        s.standIns.translation.start(s.standIns.translationPort)
        s.click(s.awaitTag("Error_RetryButton"))
        s.awaitText("merci")
        s.waitUntil("the error gone") { "Error_RetryButton" !in s.tags() }
    }
}
