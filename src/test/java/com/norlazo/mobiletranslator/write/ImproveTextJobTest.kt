// Write job W1 through the write store, the improve use case and the API client against the translation stand-in.
package com.norlazo.mobiletranslator.write

import stubs.server.SignInStandIn
import com.norlazo.mobiletranslator.deeplapi.service.stubTranslationApi
import account.ServiceLevel
import account.service.AccountServiceClientImpl
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import api.injection.NetworkModule
import app.consent.ConsentModule
import app.translate.model.ChangedText
import app.translate.model.EditableText
import app.translate.model.Sentence
import app.translate.model.TargetLanguage
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenApi
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenRepository
import com.norlazo.mobiletranslator.deeplapi.service.TextTranslationService
import com.norlazo.mobiletranslator.deeplapi.service.TranslationService
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCaseFactory
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import com.norlazo.mobiletranslator.write.usecase.ImproveTextUseCase
import com.norlazo.mobiletranslator.write.usecase.ImproveTextUseCaseProvider
import com.norlazo.mobiletranslator.write.usecase.WriteStore
import com.norlazo.mobiletranslator.write.usecase.WriteUseCaseProvider
import com.squareup.wire.GrpcClient
import interceptor.DeviceHeaderInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import sentence.diff.diffSentences
import stubs.server.TranslationStubServer
import userfeatures.UserFeatureSettings
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImproveTextJobTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own stub server; tearDown
     * stops it.
     */
    private val stub = TranslationStubServer()
    /**
     * The port returned here is built into every URL below.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val json = NetworkModule.provideJson()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * Room rejects queries on the main thread unless they are allowed here.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * This scope runs the store's coroutines; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** Signed out: every request runs without a token, as the free service does. */
    private val signedOut = SignInStandIn()

    /**
     * The translation API points at this test's stub port.
     */
    private val translationApi = stubTranslationApi(context, port)

    @After
    fun tearDown() {
        // The scope is cancelled first, so no store work is left running against the closed
        // database or the stopped server.
        scope.cancel()
        consentDb.close()
        stub.stop()
    }

    /**
     * Builds the store bottom-up. The settings are written before the store exists, so its first
     * request already reads the stub URLs, the free plan and the language.
     */
    private fun writeStore(): DefaultFeedbackStore<WriteStore.State, WriteStore.WriteEvent> = runBlocking {
        val apiSettings = ApiSettingsProvider(context, Dispatchers.IO)
        // Both write endpoints go to the stub; which one is used depends on the service level.
        apiSettings.updateData { it.copy(write_url = "http://127.0.0.1:$port/write/jsonrpc", write_pro_url = "http://127.0.0.1:$port/write-pro/jsonrpc") }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // A free Write plan with a limit of 2000 characters per request.
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(write = UserFeatureSet.Write(service = ServiceLevel.SERVICE_LEVEL_FREE, max_characters_per_request = 2000)))
        }
        val writeSettings = WriteSettingsProvider(context, Dispatchers.IO)
        writeSettings.updateData { it.copy(selected_lang = "EN-US") }
        // A shield-token loader that never reports an error, so calls never stop at a shield
        // refresh.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:$port/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // The RequestExecutor builds a fresh TranslationService for each set of API data it is
        // given.
        val repository = DeeplApiRepository(
            signedOut,
            FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao()),
            RequestExecutor { apiData -> TranslationService(translationApi, connectivityHelper, apiData) },
            apiSettings,
        )
        val transformation = TextTransformationUseCaseFactory.newInstance(TextTranslationService(json), repository)
        // The store runs on the test's scope, so cancelling that scope stops it.
        DefaultFeedbackStore(scope, WriteUseCaseProvider.newInstance(ImproveTextUseCaseProvider.newInstance(transformation), writeSettings))
    }

    @Test
    fun w1TheImprovedTextComesBackAlignedWithItsChangesMarked() = runBlocking {
        val store = writeStore()

        // Sending committed text is enough to start an improvement; no button press is needed.
        store.scope.send(WriteStore.WriteEvent.UpdateInputText(TextState2.CommittedText("the  house is big big. it is nice.")))

        // The test waits until loading has ended and a response is present. The timeout makes the
        // test fail after ten seconds instead of hanging.
        val state = withTimeout(10_000) { store.state.first { !it.isLoading && it.lastImproveTextResponse != null } }
        // The casts fail at once if the result is not a Success holding a Raw text.
        val improved = (state.improvedText as Result.Success).value as EditableText.Raw
        assertEquals("the  house is big big. it is nice.", improved.source.text)
        assertEquals("The house is big. It is nice.", improved.target.text)
        // Each side marks its changed words in its joined text, shifted by the sentences before them; the dropped repeat shows only in the input.
        assertEquals(listOf(ChangedText("the  ", 0..4), ChangedText("big ", 14..17), ChangedText("it", 23..24)), improved.source.changes)
        // The ranges are inclusive. In "The house is big. It is nice.", "The " covers 0..3 and
        // "It" starts after the 18 characters before it, so it covers 18..19.
        assertEquals(listOf(ChangedText("The ", 0..3), ChangedText("It", 18..19)), improved.target.changes)
    }

    @Test
    fun twoInputSentencesImprovedIntoOneStillAlign() {
        // The server may merge sentences, so the output has fewer sentences than the input.
        val improved = ImproveTextUseCase.alignSentences(
            listOf(Sentence(text = "The cat sat."), Sentence(prefix = " ", text = "It is nice.")),
            listOf(Sentence(text = "The cat sat and it is nice.")),
            TargetLanguage.EN_US,
        ) as EditableText.Raw
        // The source sentences are joined with their prefixes, so the " " before "It" comes back.
        assertEquals("The cat sat. It is nice.", improved.source.text)
        assertEquals("The cat sat and it is nice.", improved.target.text)
    }

    @Test
    fun anInsertionAndALaterDeletionWithWordsBetweenStayTwoChanges() {
        val changes = diffSentences(Sentence(text = "The cat sat on the mat"), Sentence(text = "The big cat sat on mat"), Locale.US)
        // "cat sat on" lies between the two edits, so they stay separate. The insertion has an
        // empty source, and the deletion has an empty target.
        assertEquals(listOf("" to "big ", "the " to ""), changes.map { it.source.text to it.target.text })
    }
}
