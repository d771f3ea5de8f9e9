// Write jobs W2-W6 through the write screen's system, the write store and the API client against the translation stand-in.
package com.norlazo.mobiletranslator.write

import stubs.server.SignInStandIn
import com.norlazo.mobiletranslator.deeplapi.service.stubTranslationApi
import account.ServiceLevel
import account.service.AccountServiceClientImpl
import analytics.mapper.TranslatorEvent
import analytics.mapper.UiEvent
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import api.injection.NetworkModule
import app.consent.ConsentModule
import app.translate.model.EditableText
import app.translate.model.InputValidationResult
import app.translate.model.TargetLanguage
import app.translate.model.WriteStyle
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
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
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
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import com.norlazo.mobiletranslator.write.service.WriteHeaderService
import com.norlazo.mobiletranslator.write.system.WriteInputChecker
import com.norlazo.mobiletranslator.write.system.WriteInputValidationSystemImpl
import com.norlazo.mobiletranslator.write.system.WriteStyleSystem
import com.norlazo.mobiletranslator.write.system.WriteSystemDelegateFactory
import com.norlazo.mobiletranslator.write.system.WriteSystemViewModel
import com.norlazo.mobiletranslator.write.system.WriterFeature
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType
import com.norlazo.mobiletranslator.write.system.WriterFeature.WriterEvent
import com.norlazo.mobiletranslator.write.usecase.ImproveTextUseCaseProvider
import com.norlazo.mobiletranslator.write.usecase.WriteFlowController
import com.norlazo.mobiletranslator.write.usecase.WriteStore
import com.norlazo.mobiletranslator.write.usecase.WriteUseCaseProvider
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import interceptor.DeviceHeaderInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.server.TranslationStubServer
import userfeatures.UserFeatureSettings

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriteScreenJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own stub server, which is
     * stopped again in tearDown.
     */
    private val stub = TranslationStubServer()
    /**
     * The server starts while the field is initialised, before any test body runs. The port it
     * returns is used both for the API client below and for the URLs that writer() stores.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val json = NetworkModule.provideJson()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * The database lives only in memory and is closed in tearDown. allowMainThreadQueries lets the
     * consent DAO be called from the test's own thread, where Room would otherwise throw.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * This scope hosts every DefaultFeedbackStore the tests build. Their collectors run on Default
     * threads, not on the test thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val writeSettings = WriteSettingsProvider(context, Dispatchers.IO)
    private val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
    /**
     * This list and the next are filled from the stores' coroutines while the test thread reads
     * them, so every access locks on the list itself.
     */
    private val uiEvents = mutableListOf<UiEvent>()
    private val statistics = mutableListOf<TranslatorEvent>()

    private val signedOut = SignInStandIn()

    /**
     * Page and tracking-context calls are ignored. Only logged UiEvents are kept, for logged() and
     * for the exact-list check in w2.
     */
    private val pageTracker = object : PageTracker {
        override fun getPage(): PageID = PageID.PAGE_ID_UNSPECIFIED
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>, startContext: PageID) {}
        override fun logEvent(event: UiEvent) { synchronized(uiEvents) { uiEvents += event } }
    }

    /**
     * The API client is built once per test from the stub's port. writer() wraps it in a new
     * TranslationService for each request's apiData.
     */
    private val translationApi = stubTranslationApi(context, port)

    /**
     * writer() sets this field. w6 reads it for the input validation system, so it must call
     * writer() first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var featureConsents: FeatureConsentRepository

    @After
    fun tearDown() {
        // The scope is cancelled first so that the stores' coroutines stop before the consent
        // database closes and the stub server stops under them.
        scope.cancel()
        consentDb.close()
        stub.stop()
    }

    /** The write flow controller over the write store, with the write limit given. */
    private fun writer(maxCharacters: Int = 2000): WriteFlowController = runBlocking {
        val apiSettings = ApiSettingsProvider(context, Dispatchers.IO)
        apiSettings.updateData { it.copy(write_url = "http://127.0.0.1:$port/write/jsonrpc", write_pro_url = "http://127.0.0.1:$port/write-pro/jsonrpc") }
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(write = UserFeatureSet.Write(service = ServiceLevel.SERVICE_LEVEL_FREE, max_characters_per_request = maxCharacters)))
        }
        writeSettings.updateData { it.copy(selected_lang = "EN-US", selected_style = null) }
        // This loader always returns null, so the shield-token step reports no ApiError.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:$port/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        featureConsents = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        // The repository picks its endpoint from apiSettings, so it reaches the stub URLs written
        // above. The lambda creates a TranslationService for each request from that request's
        // apiData.
        val repository = DeeplApiRepository(
            signedOut,
            featureConsents,
            RequestExecutor { apiData -> TranslationService(translationApi, connectivityHelper, apiData) },
            apiSettings,
        )
        val transformation = TextTransformationUseCaseFactory.newInstance(TextTranslationService(json), repository)
        // The controller is the object the tests drive directly through setInput and whose state
        // they read as WriteStore.State.
        WriteFlowController(Dispatchers.IO, WriteUseCaseProvider.newInstance(ImproveTextUseCaseProvider.newInstance(transformation), writeSettings))
    }

    /**
     * Each call builds a new feedback store on the shared scope around a view model for the given
     * controller. Statistic events go into the statistics list under its lock.
     */
    private fun screen(writer: WriteFlowController) =
        DefaultFeedbackStore(scope, WriteSystemViewModel(writer, { synchronized(statistics) { statistics += it } }, pageTracker))

    /**
     * The 10 s timeout turns a missing result into a failing TimeoutCancellationException.
     * Checking that the input equals the text skips any earlier state that still has other input
     * or an empty improvement.
     */
    private suspend fun DefaultFeedbackStore<WriterFeature.State, WriterEvent>.improved(text: String): WriterFeature.State =
        withTimeout(10_000) { state.first { !it.isWaitingForImprovements && it.inputText.text == text && it.improvedText.target.text.isNotEmpty() } }

    /** Waits until the page tracker has logged the event. */
    private suspend fun logged(event: UiEvent) =
        withTimeout(10_000) { while (event !in synchronized(uiEvents) { uiEvents.toList() }) delay(10) }

    @Test
    fun w2ToggleShowsTheImprovedThenTheOriginalText() = runBlocking {
        val writer = writer()
        val screen = screen(writer)
        // The input goes straight into the controller, not through a screen event. The stub is
        // expected to drop both the doubled space and the repeated word.
        writer.setInput(TextState2.CommittedText("the  house is big big."))
        assertEquals("The house is big.", screen.improved("the  house is big big.").improvedText.target.text)

        // ImproveText switches the screen to the improved content; the toggle then switches back
        // to the original.
        screen.scope.send(WriterEvent.ImproveText)
        assertEquals(ContentType.IMPROVED, screen.state.first { it.contentType == ContentType.IMPROVED }.contentType)
        screen.scope.send(WriterEvent.ToggleContentType(ContentType.ORIGINAL))
        val original = screen.state.first { it.contentType == ContentType.ORIGINAL }
        // Showing the original still counts as showing output.
        assertTrue(original.isShowingOutput)
        logged(UiEvent.WriteEvent.ToggleClickedToShowOriginal)
        // logged() only waits until the event is present. This equality also checks that exactly
        // these two events were logged, in this order, and that setInput logged none.
        assertEquals(listOf(UiEvent.WriteEvent.ImproveTextButtonClicked, UiEvent.WriteEvent.ToggleClickedToShowOriginal), synchronized(uiEvents) { uiEvents.toList() })
    }

    @Test
    fun w3ABusinessStyleReImprovesTheTextWithoutContractions() = runBlocking {
        val writer = writer()
        val screen = screen(writer)
        writer.setInput(TextState2.CommittedText("it's big. don't go."))
        assertEquals("It's big. Don't go.", screen.improved("it's big. don't go.").improvedText.target.text)

        // The style sheet is a store of its own built by the delegate factory, sharing
        // writeSettings and pageTracker with the rest of the test.
        val styleSheet = DefaultFeedbackStore(scope, WriteSystemDelegateFactory.createSystem(writeSettings, pageTracker, Channel(Channel.UNLIMITED)))
        styleSheet.scope.send(WriteStyleSystem.WriteStyleEvent.WriteStyleSelected(WriteStyle.BUSINESS))
        // The test waits for any selected style, then checks that the alert names BUSINESS as the
        // applied style.
        assertEquals(WriteStyle.BUSINESS, withTimeout(10_000) { styleSheet.state.first { it.selectedStyle != null } }.alert?.appliedStyle)
        logged(UiEvent.WriteEvent.WriteStyleSelected(WriteStyle.BUSINESS))
        // With BUSINESS, the stub's expected improvement spells out the contractions, "it's" as
        // "It is" and "don't" as "Do not". Meanwhile the input text stays as typed (checked
        // below).
        val restyled = withTimeout(10_000) { screen.state.first { !it.isWaitingForImprovements && it.improvedText.target.text == "It is big. Do not go." } }
        assertEquals(WriteStyle.BUSINESS, (writer.state as WriteStore.State).writeStyle)
        assertEquals("it's big. don't go.", restyled.inputText.text)
    }

    @Test
    fun w4ChoosingGermanInTheHeaderImprovesTheTextAgainInGerman() = runBlocking {
        val writer = writer()
        val screen = screen(writer)
        // The header service works on the same writeSettings as the controller.
        val header = WriteHeaderService(writeSettings)
        writer.setInput(TextState2.CommittedText("the house is big."))
        screen.improved("the house is big.")
        // The English response is kept so that the identity check below can tell a new response
        // from the old one.
        val english = (writer.state as WriteStore.State).lastImproveTextResponse

        header.submitAction(TargetLanguage.DE)
        assertEquals(TargetLanguage.DE, withTimeout(10_000) { header.headerEvents.first { it == TargetLanguage.DE } })
        val german = withTimeout(10_000) {
            var s = writer.state as WriteStore.State
            // A state counts only when loading is done, DE is the output language and the response
            // is a new object. Checking with === rather than == stops the old English response
            // from passing, even if its content were equal.
            while (s.isLoading || s.outputLanguage != TargetLanguage.DE || s.lastImproveTextResponse === english) { delay(10); s = writer.state as WriteStore.State }
            s
        }
        assertEquals(TargetLanguage.DE, writer.state.style)
        // The screen must show exactly the Success value the store holds for the German
        // improvement.
        val shown = withTimeout(10_000) { screen.state.first { !it.isWaitingForImprovements && it.improvedText == (german.improvedText as Result.Success).value } }
        assertTrue(shown.improvedText.target.text.isNotEmpty())
    }

    @Test
    fun w5DeletingTheResultClearsTheInputAndFocusesIt() = runBlocking {
        val writer = writer()
        val screen = screen(writer)
        writer.setInput(TextState2.CommittedText("it is nice."))
        screen.improved("it is nice.")
        // ImproveText brings the improved content to the front before it is deleted.
        screen.scope.send(WriterEvent.ImproveText)

        screen.scope.send(WriterEvent.DeleteImprovedText)
        // Deleting empties the input and asks for focus on it. The screen then goes back to the
        // INPUT content, and the store's highlights fall back to EditableText.default.
        val deleted = withTimeout(10_000) { screen.state.first { it.focusOnInput && it.inputText.text.isEmpty() } }
        assertEquals(ContentType.INPUT, deleted.contentType)
        assertEquals(EditableText.default, (writer.state.highlights as Result.Success).value)
        // Focus stays requested until the screen sends ClearFocusOnInput.
        screen.scope.send(WriterEvent.ClearFocusOnInput)
        assertFalse(screen.state.first { !it.focusOnInput }.focusOnInput)
        logged(UiEvent.WriteEvent.DeleteImprovedTextButtonPressed)
    }

    @Test
    fun w6TextOverTheLimitShowsTheLimitNotification() = runBlocking {
        // A limit of 20 characters is stored in the user features that writer() writes.
        val writer = writer(maxCharacters = 20)
        val screen = screen(writer)
        // The checker validates against the same controller and the featureConsents that writer()
        // just set.
        val checker = WriteInputChecker(writer, Dispatchers.IO, WriteInputValidationSystemImpl(signedOut, featureConsents))

        // "short enough" has 12 characters, under the limit of 20.
        assertTrue(checker.validate("short enough"))
        // This text has 31 characters, over the limit, so validation fails and the screen is
        // expected to raise the limit error.
        assertFalse(checker.validate("this text is longer than twenty"))
        val limited = withTimeout(10_000) { screen.state.first { it.userNotification is WriterFeature.UserNotification.Error } }
        // The 20 in the expected error is the limit written by writer(maxCharacters = 20).
        val expected = ApiError.Specific(InputValidationResult.InputWithTooManyCharacters(20, false, false))
        assertEquals(WriterFeature.UserNotification.Error(expected), limited.userNotification)
        assertTrue(limited.userNotification.isDismissible)
        // Sending CharacterLimitReachedDialogShown is what makes the page tracker log the matching
        // UiEvent.
        screen.scope.send(WriterEvent.CharacterLimitReachedDialogShown)
        logged(UiEvent.WriteEvent.CharacterLimitReachedDialogShown)
    }
}
