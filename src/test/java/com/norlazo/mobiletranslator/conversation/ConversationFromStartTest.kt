package com.norlazo.mobiletranslator.conversation

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import api.settings.ApiSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource
import org.robolectric.shadows.ShadowAudioRecord
import stubs.server.VoiceStubServer

/** The Conversation tab, driven from the program's start (JOBS.md 3.7). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationFromStartTest {
    /** C2: participant 1 (English) types a message; participant 2 (French) gets its translation. */
    @Test
    fun aTypedMessageIsTranslatedForThePartner() = Screen().use { s ->
        s.start()
        s.click(s.awaitTag("Home_Tab_CONVERSATION"))
        s.settle()
        s.click(s.awaitTag("Conversation_KeyboardButton_Participant(identifier=Participant1"))
        s.settle(1000)
        s.type("Conversation_TextInput", "good morning")
        s.settle(1000)
        s.keyboard(shown = true) // the field has focus and the keyboard is up
        s.settle(1000)
        s.keyboard(shown = false) // "Done": the keyboard goes away and the message is sent
        s.awaitText("bon matin")
        assertTrue("good morning" in s.current().flatMap { it.texts })
    }
}

/** C1 in a class of its own: the tests of one class share the app's singletons (the conversation kept from one to the next). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConversationVoiceFromStartTest {
    /** C1: participant 1 speaks (the microphone's audio is text, which the voice stand-in "transcribes"); the live transcription and translation end in the conversation. */
    @Test
    fun aSpokenMessageIsTranscribedAndTranslatedForThePartner() {
        val voice = VoiceStubServer()
        val voicePort = voice.start()
        try {
            Screen().use { s ->
                val files = filesDir()
                s.standIns.pointApp(files)
                val settings = File(files, "datastore/api_settings.pb")
                settings.writeBytes(ApiSettings.ADAPTER.encode(ApiSettings.ADAPTER.decode(settings.readBytes()).copy(voice_url = "http://127.0.0.1:$voicePort")))
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
                var spoken = "hello".encodeToByteArray()
                ShadowAudioRecord.setSource(object : AudioRecordSource {
                    override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                        val n = minOf(spoken.size, sizeInBytes)
                        buffer.put(spoken, 0, n)
                        spoken = spoken.copyOfRange(n, spoken.size)
                        return n
                    }
                })
                s.restart()
                s.click(s.awaitTag("Home_Tab_CONVERSATION"))
                s.settle()
                s.click(s.awaitTag("Conversation_MicrophoneButton_Participant(identifier=Participant1"))
                s.awaitText("bonjour") // live: the transcription and its translation while recording
                s.click(s.awaitTag("Conversation_StopAudioButton"))
                s.awaitTag("Conversation_KeyboardButton_Participant(identifier=Participant1") // idle again
                assertTrue(s.current().flatMap { it.texts }.containsAll(listOf("hello", "bonjour"))) // the message stays in the conversation
                assertTrue(voice.removedSessions.isNotEmpty())
            }
        } finally {
            voice.stop()
        }
    }
}

/** The Compose roots of all windows. */
internal fun composeRoots(): List<ViewRootForTest> = WindowManagerGlobal.getInstance().let { w ->
    w.viewRootNames.mapNotNull { w.getRootView(it) }.flatMap { composeRoots(it) }
}

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Robolectric doesn't draw the window, and Compose lays out changed content when it draws: idles and lays out each
 * Compose root, as Compose's own test rule does.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun Screen.settle(millis: Long = 500) {
    val end = System.nanoTime() + millis * 1_000_000
    do { idle(100); composeRoots().forEach { it.measureAndLayoutForTest() } } while (System.nanoTime() < end)
}

/** The soft keyboard shows or hides: the windows get the insets a device gives them. */
internal fun Screen.keyboard(shown: Boolean) {
    val insets = androidx.core.view.WindowInsetsCompat.Builder()
        .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, if (shown) 900 else 0))
        .setVisible(androidx.core.view.WindowInsetsCompat.Type.ime(), shown).build().toWindowInsets()
    composeRoots().forEach { it.view.dispatchApplyWindowInsets(insets) }
}

internal fun Screen.awaitText(text: String, seconds: Long = 20) {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (current().none { node -> node.texts.any { text in it } }) {
        if (System.nanoTime() > end) throw AssertionError("waited $seconds s for '$text'; on screen:\n${dump()}")
        settle(100)
    }
}

/** The nodes of this test's activity window (a window of an earlier test of the class may still be listed). */
internal fun Screen.current(): List<SemanticsNode> =
    composeRoots(controller.get().window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The node whose tag starts with [prefix], waited for up to [seconds]. */
internal fun Screen.awaitTag(prefix: String, seconds: Long = 20): SemanticsNode {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (true) {
        current().firstOrNull { it.tag?.startsWith(prefix) == true }?.let { return it }
        if (System.nanoTime() > end) throw AssertionError("waited $seconds s for tag $prefix*; on screen:\n${dump()}")
        settle(100)
    }
}
