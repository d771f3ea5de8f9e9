/*
 * Supplies the translator variant and the ITA translation session service to Dagger.
 * provideItaClient reads feature consent and user settings once, blocking the calling thread, to
 * fix the account type, formality support and initial languages. It then wires anonymous adapters
 * into TranslationSessionService: token lookup through AuthRepository, connection through the
 * shield token use case, cookie load and save through the shared OkHttp CookieJar, and a URL
 * selector that rereads API settings on each call. Log output from the service goes to
 * logException or logcat depending on level.
 */
package com.norlazo.mobiletranslator.translator.di

import com.norlazo.auth.AuthRepository
import com.norlazo.itaclient.provider.ItaConnector
import com.norlazo.itaclient.provider.ItaSessionSource
import com.norlazo.itaclient.provider.ItaTranslationClient
import com.norlazo.itaclient.provider.sessionUrlProvider
import com.norlazo.itaclient.service.TranslationSessionService
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.Breadcrumb
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.core.util.logException
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.model.toAccountType
import com.norlazo.mobiletranslator.translator.model.toApiFormality
import com.norlazo.mobiletranslator.translator.model.toApiLanguage
import com.norlazo.mobiletranslator.translator.model.toApiLanguageMode
import com.norlazo.mobiletranslator.translator.model.toHttpUrl
import com.norlazo.mobiletranslator.translator.model.toSerializableUrl
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.Provides
import app.annotation.Cookie
import app.annotation.InitialTranslatorState
import app.annotation.LoginState2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat
import logging.Logger
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.translator.TranslatorVariant
import app.translator.createVariant

object TranslatorModule {
    /**
     * Has no scope annotation here, so each request for a TranslatorVariant calls createVariant()
     * again.
     */
    @Provides
    fun provideTranslatorService(): TranslatorVariant {
        return createVariant()
    }

    /**
     * Being internal keeps this method within the module, and in this package
     * TranslatorClientFactory.provideClient is its caller.
     */
    @Provides
    internal fun provideItaClient(
        clientInfo: CommonClientInfo,
        loginService: AuthRepository,
        userSettingsProvider: UserSettingsStore,
        userFeatureSetProvider: FeatureConsentRepository,
        shieldTokenUseCase: ShieldTokenDispatchUseCase,
        cookieJar: CookieJar,
        apiSettingsProvider: ApiSettingsProvider,
        glossarySettingsProvider: GlossarySettingsProvider,
        breadcrumbCollector: EventChannel,
    ): TranslationSessionService {
        // runBlocking blocks whichever thread asks for the service until awaitConsentFlow returns,
        // so injection on the main thread waits that long.
        val consent = runBlocking { userFeatureSetProvider.awaitConsentFlow() }
        // The account type is computed once from this consent snapshot and handed to the service
        // as a fixed value.
        val loginState = consent.toAccountType()
        val clientInfoHeader = clientInfo.headerMap()
        // A missing translator feature set counts as formality not supported.
        val formalitiesSupported = consent.translator?.formality ?: false
        // The user settings are read once at build time, unlike the URL selector below, and
        // combined with formalitiesSupported to produce the initial languages and formality.
        val userSettings = LanguageSettings.fromUserSettings(userSettingsProvider.readFirstBlocking(), formalitiesSupported)
        return TranslationSessionService(
            object : ItaSessionSource {
                override suspend fun openSession(): String? {
                    // Strip the "Bearer" prefix from the stored authorization value
                    return when (
                        val result =
                            loginService
                                .transformAuthorized { token ->
                                    Result.Success(token?.removePrefix("Bearer")?.trim())
                                }.first()
                    ) {
                        is Result.Success -> {
                            // Example: a stored value "Bearer abc123" becomes "abc123", and a null
                            // token stays null, so openSession returns null.
                            result.value
                        }

                        is Result.Error -> {
                            // An error is recorded as a breadcrumb and turned into null instead of
                            // being thrown to the service.
                            breadcrumbCollector.emit(Breadcrumb("ITA", "Failed to get access token: ${result.error}"))
                            null
                        }
                    }
                }
            },
            object : ItaConnector {
                // Connection work is delegated entirely to ShieldTokenDispatchUseCase.load(), and
                // its result is returned unchanged.
                override suspend fun connect() = shieldTokenUseCase.load()
            },
            object : ItaTranslationClient {
                // Returns the cookies the jar would send to origin, each converted to the
                // serializable Cookie type.
                override suspend fun requestTranslation(origin: String): List<Cookie> {
                    // An origin that OkHttp cannot parse as an HTTP or HTTPS URL yields no cookies
                    // rather than an error.
                    val baseUrl = origin.toHttpUrlOrNull() ?: return emptyList()
                    return cookieJar.loadForRequest(baseUrl).map { it.toSerializableUrl() }
                }

                override suspend fun requestTranslationWithOptions(
                    origin: String,
                    cookie: Cookie,
                ) {
                    // An origin that cannot be parsed causes the cookie to be dropped without
                    // saving and without an error.
                    val baseUrl = origin.toHttpUrlOrNull() ?: return
                    // Keep only stored cookies that differ from the new one in every attribute, then add the new one
                    val previous =
                        cookieJar
                            .loadForRequest(baseUrl)
                            .filter { storedCookie ->
                                storedCookie.name != cookie.name &&
                                    storedCookie.domain != cookie.domain &&
                                    storedCookie.path != cookie.path &&
                                    storedCookie.secure != cookie.secure
                            }

                    // The new cookie is converted back to OkHttp form and appended after the kept
                    // cookies.
                    cookieJar.saveFromResponse(baseUrl, previous + cookie.toHttpUrl())
                }
            },
            {
                // The settings are read on every call, so URL changes apply to the next lookup.
                // Only PRO uses itaProUrl, and every other LoginState2 value uses itaUrl. An unset URL
                // falls back to the default session URL.
                (
                    if (it == LoginState2.PRO) {
                        // Both branches call readFirstBlocking, which blocks whatever thread
                        // invokes the selector.
                        apiSettingsProvider.readFirstBlocking().ita_pro_url
                    } else {
                        apiSettingsProvider.readFirstBlocking().ita_url
                    }
                ) ?: sessionUrlProvider(it)
            },
            clientInfoHeader,
            loginState,
            InitialTranslatorState(
                inputLanguage = userSettings.inputLanguage.toApiLanguage(),
                outputLanguage = userSettings.outputLanguage.toApiLanguageMode(),
                glossaryId = glossarySettingsProvider.currentValue().selected_glossary_id,
                formality = userSettings.formality?.toApiFormality(),
            ),
            Logger(Logger.LogLevel.VERBOSE) { logLevel, message, error ->
                if (logLevel == Logger.LogLevel.ERROR && error is Exception) {
                    // Only ERROR-level Exceptions go to logException. Other levels, and throwables
                    // that are not Exceptions, fall through to the debug log below.
                    logException(error, "ITA")
                } else {
                    // A null error prints as an empty string, which leaves a trailing space after
                    // the message.
                    logcat("ITA", LogPriority.DEBUG) { "$logLevel $message ${error ?: ""}" }
                }
            },
        )
    }
}
