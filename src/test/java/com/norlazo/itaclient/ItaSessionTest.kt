// ITA: typed text is translated through the session service against the hub stand-in (T1 VariantB), and word alternatives arrive at the cursor (SG1).
package com.norlazo.itaclient

import android.app.Application
import app.annotation.Cookie
import app.annotation.InitialTranslatorState
import app.annotation.ItaTranslatorState
import app.annotation.Language
import app.annotation.Language2
import app.annotation.LoginState2
import com.norlazo.itaclient.provider.ItaConnector
import com.norlazo.itaclient.provider.ItaSessionSource
import com.norlazo.itaclient.provider.ItaTranslationClient
import com.norlazo.itaclient.service.TranslationSessionService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ItaHubStubServer

/**
 * Runs under Robolectric with a plain Application. JUnit builds a new instance for each test
 * method, so every test gets its own hub, started in setUp and stopped in tearDown, and its own
 * service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItaSessionTest {
    private val hub = ItaHubStubServer()
    private lateinit var service: TranslationSessionService

    @Before
    fun setUp() {
        // start() returns the port the hub listens on. The URL lambda below captures it, so the
        // hub has to be running before the service is built.
        val port = hub.start()
        // Each collaborator answers with null, an empty list or Unit. The service therefore gets
        // no session, no connection object and no cookies from them.
        service = TranslationSessionService(
            accessTokenProvider = object : ItaSessionSource {
                override suspend fun openSession(): String? = null
            },
            shieldTokenProvider = object : ItaConnector {
                override suspend fun connect(): Any? = null
            },
            cookiesStorage = object : ItaTranslationClient {
                override suspend fun requestTranslation(url: String): List<Cookie> = emptyList()
                override suspend fun requestTranslationWithOptions(url: String, cookie: Cookie) = Unit
            },
            urlFromLoginState = { "http://127.0.0.1:$port/v1/sessions" },
            headers = emptyMap(),
            loginState = LoginState2.ANONYMOUS,
            initialTranslatorState = InitialTranslatorState(Language2.AUTODETECT, Language.DE),
            logger = Logger(Logger.LogLevel.WARNING) { _, _, _ -> },
        )
    }

    @After
    fun tearDown() = hub.stop()

    /**
     * Blocks the test thread until stateFlow emits a state that satisfies predicate. If none comes
     * within 20 s, withTimeout throws and the test fails.
     */
    private fun awaitState(predicate: (ItaTranslatorState) -> Boolean) =
        runBlocking { withTimeout(20_000) { service.stateFlow.first(predicate) } }

    @Test
    fun typedTextIsPublishedTranslatedWithTheDetectedLanguage() {
        // setSourceText is called outside any coroutine, so it returns at once. The result is read
        // only through stateFlow.
        service.setSourceText("the house is big")
        // Both conditions must hold in the same state, so a state that already has text but no
        // detected language is skipped.
        val state = awaitState { it.targetText.value.isNotEmpty() && it.languageState.detectedInputLanguage != null }
        assertTrue(state.targetText.value, state.targetText.value.contains("Haus"))
        assertEquals(Language2.EN, state.languageState.detectedInputLanguage)
        // The input language stays at AUTODETECT, the value given in initialTranslatorState, even
        // though a language was detected.
        assertEquals(Language2.AUTODETECT, state.languageState.inputLanguage)
    }

    @Test
    fun wordAlternativesArriveForTheWordAtTheCursor() {
        service.setSourceText("the house")
        val translated = awaitState { it.targetText.value.contains("Haus") }.targetText.value
        // Alternatives are enabled only after the translation is in. The test then waits for the
        // first non-empty alternatives before it moves the cursor.
        runBlocking { service.setEnabled(true) }
        awaitState { !it.alternativesState.alternatives.isNullOrEmpty() }
        // The cursor goes one character inside "Haus" (its index plus 1), so it lands within the
        // word and not on its boundary.
        runBlocking { service.setCursor(translated.indexOf("Haus") + 1) }
        // This is the inclusive range of the four letters. If "Haus" starts at index 4, the range
        // is 4..7.
        val word = translated.indexOf("Haus").let { it..it + 3 }
        // Requiring this exact range means the alternatives that arrived before the cursor moved
        // cannot satisfy the wait.
        val state = awaitState { it.alternativesState.alternativeTargetRange == word && !it.alternativesState.alternatives.isNullOrEmpty() }
        assertTrue(state.alternativesState.isActive)
        // The !! relies on the predicate above, which accepts only a state with a non-null,
        // non-empty list.
        assertEquals(listOf("Gebäude"), state.alternativesState.alternatives!!.map { it.text })
    }
}
