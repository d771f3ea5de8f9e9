// OCR job O3: recognised text blocks are translated block by block through the translator store's settings and the translation stand-in, and the OCR translation system asks for their overlays.
package com.norlazo.mobiletranslator.ocr

import account.ServiceLevel
import account.service.AccountServiceClientImpl
import analytics.mapper.TranslatorEvent
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import android.app.Application
import android.graphics.Point
import android.graphics.Rect
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.room.Room
import api.injection.NetworkModule
import app.consent.ConsentModule
import app.ocr.factory.OcrTranslationContract
import app.ocr.factory.OcrTranslationContract.OcrTranslationEvent
import app.ocr.factory.OcrTranslationContract.OcrTranslationState
import app.translate.model.SourceLanguage
import com.google.mlkit.vision.text.Text
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.ShieldTokenLoader
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.TextTranslationService
import com.norlazo.mobiletranslator.deeplapi.service.TranslationService
import com.norlazo.mobiletranslator.deeplapi.service.stubTranslationApi
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCaseFactory
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.ocr.model.TranslatedTextBlock
import com.norlazo.mobiletranslator.ocr.model.TranslationState
import com.norlazo.mobiletranslator.ocr.usecase.OcrOverlayUseCase
import com.norlazo.mobiletranslator.ocr.usecase.OcrTranslationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import com.norlazo.mobiletranslator.savedtranslations.service.TranslationHistoryService
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequestHandler
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveTranslationsUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryEntryUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.system.DelegatingTranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorLoginUseCase
import com.norlazo.mobiletranslator.translator.usecase.TranslatorProviderFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseFactory
import com.norlazo.mobiletranslator.translator.usecase.UserFeatureTranslationObserver
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.squareup.wire.GrpcClient
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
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
import stubs.server.SignInStandIn
import stubs.server.TranslationStubServer
import userfeatures.UserFeatureSettings

/**
 * The plain Application replaces the manifest's own, so Room, DataStore and android.graphics run
 * under Robolectric without starting the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OcrTextTranslationTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server. tearDown
     * stops it.
     */
    private val stub = TranslationStubServer()
    /**
     * start() returns the bound port, which the URLs at 146, 156 and 162 use.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * The in-memory database lets consent records live only for this test. allowMainThreadQueries
     * stops Room from throwing when runBlocking queries on the test thread.
     */
    private val consentDb = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
    private val savedDb = Room.inMemoryDatabaseBuilder(context, SavedTranslationsDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The same signed-out object is given to the gRPC wrapper, the repository and the login use
     * case, so every layer sees one sign-in state.
     */
    private val signedOut = SignInStandIn()

    @After
    fun tearDown() {
        // Both databases are closed before the server stops.
        consentDb.close()
        savedDb.close()
        stub.stop()
    }

    /**
     * Builds the translation chain bottom-up. It returns the translator as well, because the
     * overlay use case and the contract below must share this same instance.
     */
    private fun ocrTranslation(): Pair<TranslatorStore, OcrTranslationUseCase> = runBlocking {
        val apiSettings = ApiSettingsProvider(context, Dispatchers.IO)
        val userSettings = UserSettingsProvider(context, Dispatchers.IO)
        // The translation service URL is written to the settings store before the repository is
        // built, so requests go to the local server's JSON-RPC path.
        apiSettings.updateData { it.copy(translation_service_url = "http://127.0.0.1:$port/v2/jsonrpc") }
        val userFeatures = ConsentModule.provideUserFeatureProvider(context, Dispatchers.IO)
        // The user gets the free service level with 5000 characters per request. The two blocks'
        // 34 characters fit in one request.
        userFeatures.updateData {
            UserFeatureSettings(current_user_features = UserFeatureSet(translator = UserFeatureSet.Translator(service = ServiceLevel.SERVICE_LEVEL_FREE, max_characters_per_request = 5000)))
        }
        // The expected German output at 209 depends on the EN to DE pair stored here.
        userSettings.updateData { it.copy(selected_source_lang = SourceLanguage.EN.name, selected_target_lang = "DE") }
        // Returning null means no ApiError, so authorised calls go ahead without a shield token.
        val noShieldToken = object : ShieldTokenLoader { override suspend fun load(): ApiError? = null }
        val accounts = AccountInformationUseCase(
            AccountRepository(
                AuthorizedGrpcCallWrapper(signedOut, EventChannel(), connectivityHelper, noShieldToken),
                AccountServiceClientImpl(GrpcClient.Builder().client(OkHttpClient()).baseUrl("http://127.0.0.1:$port/").build()),
                Dispatchers.IO,
            ),
            LoginSettingsDataStore(context, Dispatchers.IO),
        )
        // This one consent repository is shared by the API repository, the translator system, the
        // feature observer and the history service.
        val featureConsent = FeatureConsentRepository(Dispatchers.IO, accounts, userFeatures, consentDb.getConsentDao())
        val translationApi = stubTranslationApi(context, port)
        // RequestExecutor builds a fresh TranslationService for each apiData it is given.
        val repository = DeeplApiRepository(
            signedOut,
            featureConsent,
            RequestExecutor { apiData -> TranslationService(translationApi, connectivityHelper, apiData) },
            apiSettings,
        )
        // The same transformation use case goes both into the translator factory and directly into
        // OcrTranslationUseCase.
        val transformation = TextTransformationUseCaseFactory.newInstance(TextTranslationService(NetworkModule.provideJson()), repository)
        val glossarySettings = GlossarySettingsProvider(context, Dispatchers.IO)
        val translator = TranslatorUseCaseFactory.createTranslator(
            LanguageSettingsProvider(
                LanguageSettings::applyToUserSettings,
                Dispatchers.IO,
                DelegatingTranslatorSystemFactory(TranslatorSystemFactory.create({ featureConsent }, { userSettings })),
            ),
            Dispatchers.IO,
            TranslatorProviderFactory(TranslatorFactory.create({ transformation }, { Dispatchers.IO }, { glossarySettings })),
            UserFeatureTranslationObserver(Dispatchers.IO, featureConsent),
            TranslatorLoginUseCase(Dispatchers.IO, signedOut),
            glossarySettings,
        )
        // History entries are saved into savedDb through the account use case.
        // ObserveTranslationsUseCase watches the shared translator.
        val history = SavedTranslationsController(
            TranslationHistoryRequestHandler(
                SaveTranslationHistoryEntryUseCase(savedDb.translationHistoryDao(), accounts, Dispatchers.IO),
                TranslationHistoryService(featureConsent, Dispatchers.IO),
                ObserveTranslationsUseCase(translator),
                Dispatchers.IO,
            ),
            Dispatchers.IO,
        )
        translator to OcrTranslationUseCase(translator, transformation, history)
    }

    /**
     * Each block has a 200x40 box whose four corner points match the Rect. It is tagged "en" and
     * has no lines, so only its text matters.
     */
    private fun block(text: String) = Text.TextBlock(
        text, Rect(0, 0, 200, 40), listOf(Point(0, 0), Point(200, 0), Point(200, 40), Point(0, 40)), "en", null, emptyList<Text.Line>(),
    )

    @Test
    fun recognisedBlocksAreTranslatedAndTheirOverlaysRequested() = runBlocking {
        val (translator, useCase) = ocrTranslation()
        val blocks = listOf(block("The house\nis big."), block("The dog is small."))

        // first skips intermediate states such as Translating and waits for Done. The 10-second
        // timeout fails the test if Done never comes.
        val progress = withTimeout(10_000) {
            useCase.translate(blocks) { it }.recoveredFlow().first { it is TranslationState.Done }
        } as TranslationState.Done
        // A failed translation would make these casts throw, so the test fails on any non-Success
        // result.
        val translated = (progress.result as Result.Success).value as List<*>
        // The line break in "The house\nis big." becomes a space in priroVia, giving "The house is
        // big.".
        assertEquals(listOf("The house is big.", "The dog is small."), translated.map { (it as TranslatedTextBlock).priroVia })
        assertEquals(listOf("Der Haus ist groß.", "Der Hund ist klein."), translated.map { (it as TranslatedTextBlock).translation.text })
        // Input characters are the block texts joined without a separator. Each text has 17
        // characters, so 17 + 17 = 34.
        assertEquals("The house is big.The dog is small.".length, progress.numberOfInputCharacters)

        // The list must be thread-safe because events may be added from Dispatchers.IO while the
        // test thread polls it.
        val tracked = CopyOnWriteArrayList<TranslatorEvent>()
        // A minimal contract for the system. textMeasurer and tracker throw if touched, so the
        // test fails if reduce or its side effects use them.
        val system = object : OcrTranslationContract {
            override val translateTextBlocksUseCase = useCase
            override val overlayCalculator = OcrOverlayUseCase(Dispatchers.IO, translator)
            override val translator = translator
            override val textMeasurer: TextMeasurer get() = error("reduce measures no text")
            override val spanStyle = SpanStyle()
            override val tracker: PageTracker get() = error("only translator events are tracked here")
            // Each statistics event is appended to tracked. This is the only outcome of the side
            // effects that the test checks.
            override fun getStatisticsReporter() = StatisticsListener { tracked += it }
        }
        with(system) {
            // DocumentChooser as the image source is what yields
            // TRANSLATOR_INPUT_SOURCE_IMAGE_IMPORTED in the expected event below.
            val source = TextWithImageSource(Text("", blocks), ScaledImage.ImageSource.DocumentChooser)
            // Reaching the loading state takes two steps: TranslateText starts the job, and a
            // Translating progress report follows it.
            val loading = initialState().reduce(OcrTranslationEvent.TranslateText(source)).state
                .reduce(OcrTranslationEvent.OnTextBlocksTranslationProgress(TranslationState.Translating)).state
            assertTrue(loading.isLoading)
            // A Done progress turns the state's action into CreateOverlays, carrying the same
            // translated list.
            val next = loading.reduce(OcrTranslationEvent.OnTextBlocksTranslationProgress(progress))
            assertEquals(OcrTranslationState.OcrTranslationAction.CreateOverlays(translated), next.state.action)
            // reduce only returns side effects, so the test runs them itself to trigger the
            // statistics report.
            next.sideEffects.forEach { it.perform() }
            // Reporting happens asynchronously, so the test polls every 20 ms for up to 5 seconds.
            withTimeout(5_000) { while (tracked.isEmpty()) delay(20) }
            // Exactly one event is expected, carrying the 34 input characters and the
            // image-imported source.
            assertEquals(
                listOf(TranslatorEvent.ImageInputEvent.TextTranslated(progress.numberOfInputCharacters, TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_IMAGE_IMPORTED)),
                tracked.toList(),
            )
        }
    }
}
