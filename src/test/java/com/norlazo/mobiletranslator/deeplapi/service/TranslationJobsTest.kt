// Translator jobs T1 to T5 through the app's translation services against the translation stand-in.
package com.norlazo.mobiletranslator.deeplapi.service

import account.ServiceLevel
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import api.injection.NetworkModule
import api.settings.ApiSettings
import app.features.FeatureGate
import app.jalletor.ApiData
import app.jalletor.LanguageParameters
import app.jalletor.TextTransformationRequest
import app.jalletor.TextTransformationResponse
import app.jalletor.TranslationMode
import app.jalletor.createApiData
import app.jalletor.translationUrlSelector
import app.splittext.CommonJobParams
import app.splittext.TranslationJobFactory
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient
import com.norlazo.mobiletranslator.deeplapi.provider.loadWithFallback
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import config.ApiEnvironment
import interceptor.DeviceHeaderInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

/**
 * JUnit builds a new instance for each test, so each test starts its own stub on a new port, and
 * tearDown stops it. Services read their URLs from the app's API settings, just as the app does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationJobsTest {
    private val stub = TranslationStubServer()
    /**
     * start() returns the port that the settings URLs and the token client point at.
     */
    private val port = stub.start()
    private val context = RuntimeEnvironment.getApplication()
    private val json = NetworkModule.provideJson()
    private val connectivityHelper = ConnectivityHelper(context)
    /**
     * Every call to service() rewrites these stored settings before it reads them back.
     */
    private val settingsProvider = ApiSettingsProvider(context, Dispatchers.IO)
    /**
     * This client gets its integrity token from the same stub the translations use.
     */
    private val translationApi = stubTranslationApi(context, port)

    @After
    fun tearDown() = stub.stop()

    /** The service for a service level, with its URL read from the app's API settings as the app does. */
    private fun service(level: ServiceLevel): TranslationService = runBlocking {
        // The write has to come before loadWithFallback; otherwise the selector would read URLs
        // that do not point at the stub.
        settingsProvider.updateData {
            it.copy(
                translation_service_url = "http://127.0.0.1:$port/v2/jsonrpc",
                translation_service_pro_url = "http://127.0.0.1:$port/pro/jsonrpc",
            )
        }
        // The level decides which stored URL the selector returns: translation_service_url for
        // free, translation_service_pro_url for pro (see t5).
        val config = ApiData.FeatureConfig(level, 5000, ApiEnvironment.PRO.url)
        // If the settings read yields null, the selector is skipped and gives null, and
        // loadWithFallback is left to use config.url.
        val urlAndReferer = loadWithFallback(settingsProvider, config.url) { settings ->
            settings?.let(ApiSettings.translationUrlSelector(level))
        }
        TranslationService(translationApi, connectivityHelper, createApiData(config, urlAndReferer, null))
    }

    /**
     * Sends one text in AutoMode(null) with no previous response, and builds a new service for the
     * chosen level on every call.
     */
    private fun translate(
        text: String,
        from: SourceLanguage,
        to: TargetLanguage,
        formality: Formality? = null,
        level: ServiceLevel = ServiceLevel.SERVICE_LEVEL_FREE,
    ): Result<TextTransformationResponse, ApiError> = runBlocking {
        TextTranslationService(json).translate(
            FeatureGate.Translator,
            TextTransformationRequest(listOf(text), LanguageParameters(from, to, formality), TranslationMode.AutoMode(null)),
            null,
            service(level),
        )
    }

    /**
     * Throws ClassCastException on an Error result. single() requires exactly one transformed
     * text, and its output sentences are joined back into one string.
     */
    private fun Result<TextTransformationResponse, ApiError>.text() =
        (this as Result.Success).value.transformedTexts.single().joinOutputSentences()

    @Test
    fun t1TranslatesEachSentenceAndDetectsTheSourceLanguage() {
        val result = translate("The house is big. The dog is small.", SourceLanguage.AUTODETECT, TargetLanguage.DE)

        assertEquals("EN", (result as Result.Success).value.detectedInputLang)
        assertEquals("Der Haus ist groß. Der Hund ist klein.", result.text())
    }

    @Test
    fun t2AnAutoDetectedSourceIsTranslatedFromTheDetectedLanguage() {
        // The text is lowercase and has no final period; the output keeps that form ("the dog is
        // small").
        val result = translate("der Hund ist klein", SourceLanguage.AUTODETECT, TargetLanguage.EN)

        assertEquals("DE", (result as Result.Success).value.detectedInputLang)
        assertEquals("the dog is small", result.text())
    }

    @Test
    fun t3TheChosenFormalityReachesTheTranslation() {
        // The same input gives "Sie" for FORMAL and "du" for INFORMAL, which shows that
        // LanguageParameters carries the formality through to the server.
        assertEquals("Sie sind", translate("you are", SourceLanguage.EN, TargetLanguage.DE, Formality.FORMAL).text())
        assertEquals("du sind", translate("you are", SourceLanguage.EN, TargetLanguage.DE, Formality.INFORMAL).text())
    }

    @Test
    fun aRequestInTheLanguageAlreadyTranslatedKeepsOneResultPerTextAndSplitsEach() {
        // A successful EN to DE response, passed to the next request as the previous result.
        val previous = (translate("Hello.", SourceLanguage.EN, TargetLanguage.DE) as Result.Success).value
        val texts = listOf("Hello.", "The house is big. The dog is small.")

        val result = runBlocking {
            // Here the third argument is the earlier response rather than null.
            TextTranslationService(json).translate(
                FeatureGate.Translator,
                TextTransformationRequest(texts, LanguageParameters(SourceLanguage.EN, TargetLanguage.DE, null), TranslationMode.AutoMode(null)),
                previous,
                service(ServiceLevel.SERVICE_LEVEL_FREE),
            )
        }

        // "Hello." splits into 1 sentence and the second text into 2, so there is one result per
        // input text and each is split on its own.
        assertEquals(listOf(1, 2), (result as Result.Success).value.transformedTexts.map { it.inputSentences.size })
    }

    @Test
    fun t4AnEditedTranslationKeepsTheTypedPartAndContinuesIt() {
        // The request carries the typed German "das Haus" and the English source "the house is
        // big"; the answer must begin with the typed part.
        val request = TranslationJobFactory.createSentenceRequest(
            SourceLanguage.EN, TargetLanguage.DE, "das Haus", "the house is big",
            emptyList(), emptyList(), CommonJobParams(),
        )

        // Calls handleJobs directly, without going through TextTranslationService.
        val result = runBlocking { service(ServiceLevel.SERVICE_LEVEL_FREE).handleJobs(request, FeatureGate.Translator) }

        // Takes the first beam's only sentence: the typed "das Haus" followed by the rest of the
        // translation.
        assertEquals("das Haus ist groß", (result as Result.Success).value.result.single().beams.first().sentences.single().text)
    }

    @Test
    fun t5TheProServiceWithoutASignInFailsWithAnAuthenticationError() {
        // The pro level reads the pro URL; with no sign-in, the stub's answer becomes
        // ApiError.AuthenticationFailed.
        val result = translate("the house", SourceLanguage.EN, TargetLanguage.DE, level = ServiceLevel.SERVICE_LEVEL_PRO)

        assertEquals(Result.Error(ApiError.AuthenticationFailed), result)
        // The free level on the same stub still succeeds, so the failure above comes from the pro
        // path alone.
        assertTrue(translate("the house", SourceLanguage.EN, TargetLanguage.DE) is Result.Success)
    }
}
