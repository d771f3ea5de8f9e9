/*
 * Builds TranslationSessionService instances for Dagger from nine injected providers. get()
 * resolves every Provider and passes the values to provideClient. provideClient delegates to
 * TranslatorModule.provideItaClient and rejects a null result with Preconditions.checkNotNull.
 * Each get() call resolves the providers again and builds a new client, and nothing is cached in
 * this class. create() is a static constructor that takes the same arguments, in the same order,
 * as the primary constructor.
 */
package com.norlazo.mobiletranslator.translator.di

import com.norlazo.auth.AuthRepository
import com.norlazo.itaclient.service.TranslationSessionService
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.CookieJar

/**
 * Holds Providers instead of values, so dependencies are resolved only when get() runs, not when
 * the factory is built.
 */
internal class TranslatorClientFactory(
    private val clientInfo: Provider<CommonClientInfo>,
    private val loginService: Provider<AuthRepository>,
    private val userSettingsProvider: Provider<UserSettingsStore>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val shieldTokenUseCase: Provider<ShieldTokenDispatchUseCase>,
    private val cookieJar: Provider<CookieJar>,
    private val apiSettingsProvider: Provider<ApiSettingsProvider>,
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
    private val breadcrumbCollector: Provider<EventChannel>,
) : Factory<TranslationSessionService> {
    companion object {
        @JvmStatic
        fun create(
            clientInfo: Provider<CommonClientInfo>,
            loginService: Provider<AuthRepository>,
            userSettingsProvider: Provider<UserSettingsStore>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            shieldTokenUseCase: Provider<ShieldTokenDispatchUseCase>,
            cookieJar: Provider<CookieJar>,
            apiSettingsProvider: Provider<ApiSettingsProvider>,
            glossarySettingsProvider: Provider<GlossarySettingsProvider>,
            breadcrumbCollector: Provider<EventChannel>,
        ): TranslatorClientFactory =
            TranslatorClientFactory(
                clientInfo,
                loginService,
                userSettingsProvider,
                userFeatureSetProvider,
                shieldTokenUseCase,
                cookieJar,
                apiSettingsProvider,
                glossarySettingsProvider,
                breadcrumbCollector,
            )

        /**
         * Can be called without a factory instance when the caller already holds resolved
         * dependencies. Its parameter order mirrors provideItaClient. checkNotNull passes a
         * non-null client straight through and throws NullPointerException with the given message
         * on null.
         */
        fun provideClient(
            clientInfo: CommonClientInfo,
            loginService: AuthRepository,
            userSettingsProvider: UserSettingsStore,
            userFeatureSetProvider: FeatureConsentRepository,
            shieldTokenUseCase: ShieldTokenDispatchUseCase,
            cookieJar: CookieJar,
            apiSettingsProvider: ApiSettingsProvider,
            glossarySettingsProvider: GlossarySettingsProvider,
            breadcrumbCollector: EventChannel,
        ): TranslationSessionService =
            Preconditions.checkNotNull(
                TranslatorModule.provideItaClient(
                    clientInfo,
                    loginService,
                    userSettingsProvider,
                    userFeatureSetProvider,
                    shieldTokenUseCase,
                    cookieJar,
                    apiSettingsProvider,
                    glossarySettingsProvider,
                    breadcrumbCollector,
                ),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }

    /**
     * Kotlin evaluates the arguments left to right, so the providers are resolved in constructor
     * order. A provider that blocks or throws stops the build before provideItaClient runs.
     */
    override fun get(): TranslationSessionService {
        return provideClient(
            clientInfo.get(),
            loginService.get(),
            userSettingsProvider.get(),
            userFeatureSetProvider.get(),
            shieldTokenUseCase.get(),
            cookieJar.get(),
            apiSettingsProvider.get(),
            glossarySettingsProvider.get(),
            breadcrumbCollector.get(),
        )
    }
}
