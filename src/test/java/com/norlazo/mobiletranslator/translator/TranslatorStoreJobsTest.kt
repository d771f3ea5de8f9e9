// Translator jobs T1 (translate text), T2 (swap and choose languages), T3 (formality), T5 (retry) and T6 (input box) through the translator store (VariantA) and the input system, against the translation stand-in.
package com.norlazo.mobiletranslator.translator

import stubs.server.SignInStandIn
import com.norlazo.mobiletranslator.deeplapi.service.stubTranslationApi
import account.ServiceLevel
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import analytics.mapper.UiEvent
import account.service.AccountServiceClientImpl
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import api.injection.NetworkModule
import app.consent.ConsentModule
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginState
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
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
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.prirovia.system.PriroViaEffects
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaSystem
import com.norlazo.mobiletranslator.prirovia.system.TranslatorInputSystem
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translated.system.FormalityFeature
import com.norlazo.mobiletranslator.translated.system.FormalityFeatureImpl
import com.norlazo.mobiletranslator.translated.system.TranslationFeature
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.system.DelegatingTranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions
import com.norlazo.mobiletranslator.translator.usecase.TranslatorFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorLoginUseCase
import com.norlazo.mobiletranslator.translator.usecase.TranslatorProviderFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseFactory
import com.norlazo.mobiletranslator.translator.usecase.UserFeatureTranslationObserver
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import com.squareup.wire.OneOf
import interceptor.DeviceHeaderInterceptor
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import android.os.Looper
import org.robolectric.Shadows.shadowOf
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
import validation.InputValidationService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslatorStoreJobsTest {
    private val stub = TranslationStubServer()
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val json = NetworkModule.provideJson()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * The consent database lives in memory, so no test sees another's rows. Main-thread queries
     * are allowed because the tests call into it from the test thread.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The feedback stores of tests t3, t5 and t6 run in this scope on Dispatchers.Default, so
     * their work runs off the test thread that polls their state.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** Signed out: every request runs without a token, as the free service does. */
    private val signedOut = SignInStandIn()

    private val translationApi = stubTranslationApi(context, port)

    @After
    fun tearDown() {
        scope.cancel()
        consentDb.close()
        stub.stop()
    }

    /**
     * These are shared with the store built below. Test t5 rewrites the service URL through this
     * same apiSettings instance, and the store's repository reads it.
     */
    private val apiSettings = ApiSettingsProvider(context, Dispatchers.IO)
    private val userSettings = UserSettingsProvider(context, Dispatchers.IO)

    private fun translatorStore(
        source: SourceLanguage = SourceLanguage.AUTODETECT,
        formality: Boolean = false,
        url: String = "http://127.0.0.1:$port/v2/jsonrpc",
    ) = runBlocking {
        // The repository gets apiSettings below, so this URL decides where every translation
        // request goes.
        apiSettings.updateData { it.copy(translation_service_url = url) }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // The feature set is replaced whole: free service, 5000 characters per request, and
        // formality only when the caller asks for it, as t3 does.
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(translator = UserFeatureSet.Translator(service = ServiceLevel.SERVICE_LEVEL_FREE, max_characters_per_request = 5000, formality = formality)))
        }
        // The target is German in every test. The source is stored by its enum name, so AUTODETECT
        // is stored as "AUTODETECT".
        userSettings.updateData { it.copy(selected_source_lang = source.name, selected_target_lang = "DE") }
        // This loader returns no ApiError and does nothing else, so no shield token is fetched
        // before authorized calls.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:$port/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // This one consent repository is shared by the translation repository, the language
        // settings' system factory and the translation observer, so all of them see the same
        // feature set.
        val featureConsent = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        val repository = DeeplApiRepository(
            signedOut,
            featureConsent,
            RequestExecutor { apiData -> TranslationService(translationApi, connectivityHelper, apiData) },
            apiSettings,
        )
        val transformation = TextTransformationUseCaseFactory.newInstance(TextTranslationService(json), repository)
        val glossarySettings = GlossarySettingsProvider(context, Dispatchers.IO)
        // The language settings provider is given LanguageSettings::applyToUserSettings as a
        // function, plus a system factory that gets the consent repository and user settings
        // through lambdas.
        val languageSettings = LanguageSettingsProvider(
            LanguageSettings::applyToUserSettings,
            Dispatchers.IO,
            DelegatingTranslatorSystemFactory(TranslatorSystemFactory.create({ featureConsent }, { userSettings })),
        )
        // This store is what runBlocking returns and so what translatorStore() returns.
        TranslatorUseCaseFactory.createTranslator(
            languageSettings,
            Dispatchers.IO,
            TranslatorProviderFactory(TranslatorFactory.create({ transformation }, { Dispatchers.IO }, { glossarySettings })),
            UserFeatureTranslationObserver(Dispatchers.IO, featureConsent),
            TranslatorLoginUseCase(Dispatchers.IO, signedOut),
            glossarySettings,
        )
    }

    @Test
    fun t1TypedTextIsTranslatedWithItsSourceLanguageDetected() = runBlocking {
        val store = translatorStore()

        // The input goes in as committed text. The store takes it asynchronously, so the state is
        // polled below rather than read right away.
        store.setInput(TextState2.CommittedText("The house is big. The dog is small."))

        // translated() has no timeout of its own; this bounds it at 10 seconds.
        val state = withTimeout(10_000) { translated(store, "The house is big. The dog is small.") }
        assertEquals("Der Haus ist groß. Der Hund ist klein.", (state.translation as TranslationResult.Translated).text)
        // The source was left on AUTODETECT, so the detected language comes from the answer and is
        // English here.
        assertEquals(SourceLanguage.EN, state.detectedLanguage)
    }

    @Test
    fun t3TheChosenFormalityReachesTheStoreAndTheNextTranslation() = runBlocking {
        // formality = true puts formality into the feature set, which is what lets the formality
        // feature reach its Supported state.
        val translator = translatorStore(SourceLanguage.EN, formality = true)
        // This is a copy-on-write list because the listener adds events from the store's Default
        // scope while the test thread reads them.
        val reported = CopyOnWriteArrayList<TranslatorEvent>()
        val formality = DefaultFeedbackStore(scope, FormalityFeatureImpl(translator, StatisticsListener { reported += it }))

        // The formality store here wraps the same translator. Choosing FORMAL there is checked
        // below to reach the translator's own state.
        formality.scope.send(FormalityFeature.FormalityEvent.FormalityUserEvent.FormalitySelected(Formality.FORMAL))
        // The test waits until the formality store is Supported with FORMAL selected before
        // typing, so the translation request is made with that formality.
        val chosen = withTimeout(10_000) { formality.state.first { (it as? FormalityFeature.FormalityState.Supported)?.formality == Formality.FORMAL } }
        translator.setInput(TextState2.CommittedText("you are"))

        val state = withTimeout(10_000) { translated(translator, "you are") }
        assertEquals(Formality.FORMAL, state.formality)
        assertEquals("Sie sind", (state.translation as TranslationResult.Translated).text)
        // The offered formalities come in this order: automatic, formal, informal.
        assertEquals(listOf(Formality.AUTOMATIC, Formality.FORMAL, Formality.INFORMAL), (chosen as FormalityFeature.FormalityState.Supported).availableFormalities)
        // Choosing a formality is also reported to statistics as a dropdown click carrying the
        // chosen value.
        assertTrue(TranslatorActionEvent.FormalityDropdownClicked(Formality.FORMAL) in reported)
    }

    @Test
    fun t5AFailedTranslationShowsAnErrorAndRetryTranslatesAgain() = runBlocking {
        // ServerSocket(0) binds a free port and use closes it again, so nothing listens there and
        // the first request fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        val translator = translatorStore(SourceLanguage.EN, url = "http://127.0.0.1:$closedPort/v2/jsonrpc")
        // The translation feature is a StateMachine starting from TranslationFeature.initialState,
        // with an effect handler that works on the same translator.
        val feature = DefaultFeedbackStore(scope, StateMachine(TranslationFeature.initialState, TranslationFeature.TranslationEffectHandler(translator)))

        translator.setInput(TextState2.CommittedText("The house is big."))
        // The test waits for the error result before repairing anything, so RetryPressed is sent
        // from the error state.
        withTimeout(10_000) { feature.state.first { (it as TranslationFeature.State).translation is TranslationResult.TranslationError } }
        apiSettings.updateData { it.copy(translation_service_url = "http://127.0.0.1:$port/v2/jsonrpc") }
        feature.scope.send(TranslationFeature.TranslationEvent.RetryPressed)

        // The test waits for both a Translated result and a null action, so it does not stop on a
        // state left over before the retry.
        val retried = withTimeout(10_000) { feature.state.first { (it as TranslationFeature.State).translation is TranslationResult.Translated && it.action == null } }
        assertEquals("Der Haus ist groß.", (retried as TranslationFeature.State).translation.text)
    }

    /** Work the stores post to the main thread runs only when the test, which holds that thread, lets the looper run. */
    private suspend fun idleMainLooperAndWait() {
        shadowOf(Looper.getMainLooper()).idle()
        delay(20)
    }

    /** The store takes the text asynchronously: wait for the state that holds this text and its finished translation. */
    private suspend fun translated(translator: TranslatorStore, text: String): TranslatorActions.State {
        var current = translator.state as TranslatorActions.State
        while (current.component.text != text || current.isLoading || current.translationResult == null) {
            delay(50)
            current = translator.state as TranslatorActions.State
        }
        return current
    }

    /**
     * This page tracker always reports the translator page and ignores everything it is given, so
     * the input system can track pages without any statistics backend.
     */
    private class Tracker : PageTracker {
        override fun getPage(): PageID = PageID.PAGE_ID_TRANSLATOR
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(
            pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>,
            startContext: PageID,
        ) {}
        override fun logEvent(event: UiEvent) {}
    }

    @Test
    fun t6TheInputBoxClearsItsTextAndReportsUndoAndRedo() = runBlocking {
        val translator = translatorStore()
        val reported = CopyOnWriteArrayList<TranslatorEvent>()
        val listener = StatisticsListener { reported += it }
        // The input system wraps the same translator, so its paste and delete reach the store
        // whose text is polled below.
        val input = DefaultFeedbackStore(scope, PriroViaSystem(translator, InputValidationService.create(), Tracker(), listener))

        // The input system echoes the store's committed text back to its field: let the first echo arrive before the
        // paste, and the paste's echo and translation finish before the delete, as a user's pauses do.
        repeat(10) { idleMainLooperAndWait() }
        // The paste goes through the input system, not setInput, so the text must travel to the
        // store. The main looper is idled until it arrives.
        input.scope.send(PriroViaReducer.InputEvent.PasteText("the house"))
        withTimeout(20_000) { while (translator.state.component.text != "the house") idleMainLooperAndWait() }
        withTimeout(10_000) { translated(translator, "the house") }
        repeat(10) { idleMainLooperAndWait() }
        // Delete is sent only after the paste's translation has finished and the looper has run
        // ten more rounds, as the comment above requires.
        input.scope.send(PriroViaReducer.InputEvent.DeleteButtonPressed)
        withTimeout(20_000) { while (translator.state.component.text.isNotEmpty()) idleMainLooperAndWait() }
        // Both sides are emptied: the store's committed text above and the field's display text
        // here.
        assertEquals("", input.state.value.displayText.text)

        // Undo and redo go through a separate TranslatorInputSystem that has only the listener.
        // This test checks them only as reported events, not by their effect on the text.
        val undoRedo = DefaultFeedbackStore(scope, TranslatorInputSystem(listener))
        undoRedo.scope.send(PriroViaEffects.UndoRedoEvent.UndoClicked)
        undoRedo.scope.send(PriroViaEffects.UndoRedoEvent.RedoClicked)
        // RedoClicked is sent last, so the test waits up to 5 seconds for it and then checks the
        // events sent before it.
        withTimeout(5_000) { while (TranslatorActionEvent.RedoClicked !in reported) delay(10) }
        // The paste and the delete sent through the input system are reported to the same listener
        // as the undo.
        assertTrue(TranslatorActionEvent.PasteButtonClicked in reported)
        assertTrue(TranslatorActionEvent.DeleteButtonClicked in reported)
        assertTrue(TranslatorActionEvent.UndoClicked in reported)
    }
}
