/*
 * Assembles TranslatorService instances from one runtime argument, the LanguageSettingsProvider,
 * and four injected dependencies: glossary settings, the translation session service, the feature
 * consent repository and the IO dispatcher. The instance method createTranslationService resolves
 * each javax.inject provider at call time and hands everything to the companion's static variant,
 * which only calls the TranslatorService constructor. The companion's create builds this class
 * from the four providers without resolving any of them.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.itaclient.service.TranslationSessionService
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

internal class TranslationServiceProvider(
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
    private val itaTranslator: Provider<TranslationSessionService>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) {
    /**
     * The providers are resolved on every call, so two services created one after the other each
     * get whatever their providers return at that moment.
     */
    public fun createTranslationService(languageSettingsProvider: LanguageSettingsProvider): TranslatorService {
        return Companion.createTranslationService(
            languageSettingsProvider,
            glossarySettingsProvider.get(),
            itaTranslator.get(),
            userFeatureSetProvider.get(),
            ioDispatcher.get(),
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            glossarySettingsProvider: Provider<GlossarySettingsProvider>,
            itaTranslator: Provider<TranslationSessionService>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            ioDispatcher: Provider<CoroutineDispatcher>,
        ): TranslationServiceProvider {
            return TranslationServiceProvider(
                glossarySettingsProvider,
                itaTranslator,
                userFeatureSetProvider,
                ioDispatcher,
            )
        }

        public fun createTranslationService(
            languageSettingsProvider: LanguageSettingsProvider,
            glossarySettingsProvider: GlossarySettingsProvider,
            itaTranslator: TranslationSessionService,
            userFeatureSetProvider: FeatureConsentRepository,
            ioDispatcher: CoroutineDispatcher,
        ): TranslatorService {
            // Arguments follow the constructor order: language settings, glossary, translation
            // session, feature consents, dispatcher.
            return TranslatorService(
                languageSettingsProvider,
                glossarySettingsProvider,
                itaTranslator,
                userFeatureSetProvider,
                ioDispatcher,
            )
        }
    }
}
