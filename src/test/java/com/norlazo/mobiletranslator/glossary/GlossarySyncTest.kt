package com.norlazo.mobiletranslator.glossary

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.service.TermbaseService
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.service.GlossaryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.server.TermbaseStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlossarySyncTest {
    private val server = TermbaseStubServer()
    /**
     * Known only after server.start() returns a port, hence lateinit.
     */
    private lateinit var baseUrl: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The signed-in account's token, or none when logged out. */
    private class Session(private val token: String?) : AuthRepository {
        // Emits exactly one result per collection: the block runs with "Bearer <token>", or with
        // null when there is no token.
        override fun <T> transformAuthorized(onAuthorized: suspend (String?) -> Result<T, ApiError>): Flow<Result<T, ApiError>> =
            flow { emit(onAuthorized(token?.let { "Bearer $it" })) }
        override suspend fun logoutLocally() = Unit
        // Logged in exactly when a token was given; a fresh flow is returned on every call.
        override fun loginStateFlow(): StateFlow<Boolean> = MutableStateFlow(token != null)
        override val state: StateFlow<LoginState> = MutableStateFlow(if (token != null) LoginState.LoggedIn else LoginState.LoggedOut)
    }

    @Before
    fun start() {
        // server.start() returns the port. The trailing slash is needed because Retrofit rejects a
        // base URL that does not end in "/".
        baseUrl = "http://127.0.0.1:${server.start()}/"
        // Registered under the key "token-a", so only a Session with that token sees the termbase.
        // Dictionary 7 has three lines and dictionary 8 has one, which become the counts asserted
        // later.
        server.addTermbase(
            "token-a",
            TermbaseStubServer.Termbase(
                "tb-1", "Legal", listOf(
                    TermbaseStubServer.Dictionary(7, "en>de", listOf("contract\tVertrag", "court\tGericht", "judge\tRichter")),
                    TermbaseStubServer.Dictionary(8, "de>en", listOf("Vertrag\tcontract")),
                ),
            ),
        )
    }

    @After
    fun stop() = server.stop()

    /**
     * runBlocking because updating the API settings datastore suspends.
     */
    private fun glossaryService(token: String?, settings: GlossarySettingsProvider): GlossaryService = runBlocking {
        val apiSettings = ApiSettingsProvider(context, Dispatchers.IO)
        // Points TermbaseService at the stub, in addition to the Retrofit base URL.
        apiSettings.updateData { it.copy(termbase_url = baseUrl) }
        // Lenient decoding that skips unknown keys, so extra fields in the stub's replies do not
        // fail parsing.
        val json = Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false }
        val api = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build().create(app.network.termbase.TermbaseService::class.java)
        GlossaryService(settings, TermbaseService(api, ConnectivityHelper(context), Session(token), apiSettings))
    }

    @Test
    fun g2_syncStoresTheAccountsGlossariesAndTheSelectedOnesEntryCounts() = runBlocking {
        val settings = GlossarySettingsProvider(context, Dispatchers.IO)
        // Chosen before the sync, to show that the sync keeps the existing selection.
        settings.updateData { it.copy(selected_glossary_id = "tb-1") }

        val result = glossaryService("token-a", settings).refreshEntryCounts()

        assertTrue(result is Result.Success)
        val stored = settings.readFirst()
        assertEquals("tb-1", stored.selected_glossary_id)
        val legal = stored.glossaries.getValue("tb-1")
        assertEquals("Legal", legal.name)
        // The entry counts are the number of lines per dictionary: 3 for dictionary 7 and 1 for
        // dictionary 8.
        assertEquals(mapOf(7 to 3, 8 to 1), legal.dictionaries.mapValues { it.value.num_entries })
    }

    @Test
    fun g2_loggedOutSyncFailsWithoutTouchingTheStoredGlossaries() = runBlocking {
        val settings = GlossarySettingsProvider(context, Dispatchers.IO)

        // No token, so the Session passes a null authorization to the service.
        val result = glossaryService(null, settings).refreshEntryCounts()

        assertEquals(Result.Error(ApiError.AuthenticationFailed), result)
        // The datastore keeps its default, with no glossaries at all.
        assertTrue(settings.readFirst().glossaries.isEmpty())
    }
}
